/*
 * Connects a WKE_QuestionnaireActivity to its layout. The constructor finds the question text and
 * image, the six answer rows with their texts and icons, and the skip button, and stores them in
 * the activity's fields. Each answer row and the skip button get a debouncing click listener that
 * calls the matching handler on the activity. unbind undoes both steps: it nulls the fields and
 * detaches the listeners through views kept in this object. It may be called only once.
 */
package hk.gov.elvador.wke.myke;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WKE_QuestionnaireActivity_ViewBinding implements Unbinder {
  private WKE_QuestionnaireActivity target;

  /**
   * Views with listeners are kept here as well as in the target, so unbind can still detach their
   * listeners after the target's fields are nulled.
   */
  private View answerRow1Ref;

  private View answerRow2Ref;

  private View answerRow3Ref;

  private View answerRow4Ref;

  private View answerRow5Ref;

  private View answerRow6Ref;

  /**
   * The skip button has no field in the activity, so this is the only reference through which its
   * listener can be removed.
   */
  private View skipButtonRef;

  /**
   * The decor view is the search root, so the activity's content view must be set before this
   * runs.
   */
  public WKE_QuestionnaireActivity_ViewBinding(WKE_QuestionnaireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the listeners capture it. They call the activity directly, so handlers
   * keep firing until unbind removes the listeners.
   */
  public WKE_QuestionnaireActivity_ViewBinding(final WKE_QuestionnaireActivity target, View source) {
    this.target = target;

    View view;
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.Question_Textview, "field 'questionTextView'", TextView.class);
    target.answerSectionLinearLayout = Utils.findRequiredViewAsType(source, R.id.answer_section_linearLayout, "field 'answerSectionLinearLayout'", LinearLayout.class);
    target.answerText1 = Utils.findRequiredViewAsType(source, R.id.answer_1_text, "field 'answerText1'", TextView.class);
    target.answerText2 = Utils.findRequiredViewAsType(source, R.id.answer_2_text, "field 'answerText2'", TextView.class);
    target.answerText3 = Utils.findRequiredViewAsType(source, R.id.answer_3_text, "field 'answerText3'", TextView.class);
    target.answerText4 = Utils.findRequiredViewAsType(source, R.id.answer_4_text, "field 'answerText4'", TextView.class);
    target.answerText5 = Utils.findRequiredViewAsType(source, R.id.answer_5_text, "field 'answerText5'", TextView.class);
    target.answerText6 = Utils.findRequiredViewAsType(source, R.id.answer_6_text, "field 'answerText6'", TextView.class);
    // The row is found as a plain View and then cast, because the same View is needed both for the
    // listener and for answerRow1Ref.
    view = Utils.findRequiredView(source, R.id.answer_1_linearLayout, "field 'answerRow1' and method 'onAnswer1Click'");
    target.answerRow1 = Utils.castView(view, R.id.answer_1_linearLayout, "field 'answerRow1'", LinearLayout.class);
    answerRow1Ref = view;
    // The debouncing listener ignores repeat clicks until the one in progress has been handled, so
    // a quick double tap calls onAnswer1Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswer1Click(p0);
      }
    });
    // Rows 2 to 6 repeat these steps with their own ids and handlers. A missing id throws with a
    // message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.answer_2_linearLayout, "field 'answerRow2' and method 'onAnswer2Click'");
    target.answerRow2 = Utils.castView(view, R.id.answer_2_linearLayout, "field 'answerRow2'", LinearLayout.class);
    answerRow2Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswer2Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_3_linearLayout, "field 'answerRow3' and method 'onAnswer3Click'");
    target.answerRow3 = Utils.castView(view, R.id.answer_3_linearLayout, "field 'answerRow3'", LinearLayout.class);
    answerRow3Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswer3Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_4_linearLayout, "field 'answerRow4' and method 'onAnswer4Click'");
    target.answerRow4 = Utils.castView(view, R.id.answer_4_linearLayout, "field 'answerRow4'", LinearLayout.class);
    answerRow4Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswer4Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_5_linearLayout, "field 'answerRow5' and method 'onAnswer5Click'");
    target.answerRow5 = Utils.castView(view, R.id.answer_5_linearLayout, "field 'answerRow5'", LinearLayout.class);
    answerRow5Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswer5Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_6_linearLayout, "field 'answerRow6' and method 'onAnswer6Click'");
    target.answerRow6 = Utils.castView(view, R.id.answer_6_linearLayout, "field 'answerRow6'", LinearLayout.class);
    answerRow6Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswer6Click(p0);
      }
    });
    // Icons and the question image get no listener, so unbind only has to null them.
    target.answerIcon1 = Utils.findRequiredViewAsType(source, R.id.answer_1_icon, "field 'answerIcon1'", ImageView.class);
    target.answerIcon2 = Utils.findRequiredViewAsType(source, R.id.answer_2_icon, "field 'answerIcon2'", ImageView.class);
    target.answerIcon3 = Utils.findRequiredViewAsType(source, R.id.answer_3_icon, "field 'answerIcon3'", ImageView.class);
    target.answerIcon4 = Utils.findRequiredViewAsType(source, R.id.answer_4_icon, "field 'answerIcon4'", ImageView.class);
    target.answerIcon5 = Utils.findRequiredViewAsType(source, R.id.answer_5_icon, "field 'answerIcon5'", ImageView.class);
    target.answerIcon6 = Utils.findRequiredViewAsType(source, R.id.answer_6_icon, "field 'answerIcon6'", ImageView.class);
    target.questionImageView = Utils.findRequiredViewAsType(source, R.id.question_imageview, "field 'questionImageView'", ImageView.class);
    // The skip button is looked up only to attach onSkipClicked.
    view = Utils.findRequiredView(source, R.id.Skip_button, "method 'onSkipClicked'");
    skipButtonRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WKE_QuestionnaireActivity target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTextView = null;
    target.answerSectionLinearLayout = null;
    target.answerText1 = null;
    target.answerText2 = null;
    target.answerText3 = null;
    target.answerText4 = null;
    target.answerText5 = null;
    target.answerText6 = null;
    target.answerRow1 = null;
    target.answerRow2 = null;
    target.answerRow3 = null;
    target.answerRow4 = null;
    target.answerRow5 = null;
    target.answerRow6 = null;
    target.answerIcon1 = null;
    target.answerIcon2 = null;
    target.answerIcon3 = null;
    target.answerIcon4 = null;
    target.answerIcon5 = null;
    target.answerIcon6 = null;
    target.questionImageView = null;

    // Listeners are removed through the kept references so the views can no longer call the
    // activity's handlers after unbind.
    answerRow1Ref.setOnClickListener(null);
    answerRow1Ref = null;
    answerRow2Ref.setOnClickListener(null);
    answerRow2Ref = null;
    answerRow3Ref.setOnClickListener(null);
    answerRow3Ref = null;
    answerRow4Ref.setOnClickListener(null);
    answerRow4Ref = null;
    answerRow5Ref.setOnClickListener(null);
    answerRow5Ref = null;
    answerRow6Ref.setOnClickListener(null);
    answerRow6Ref = null;
    // The skip listener is removed last; this reference is the only way to reach that view from
    // here.
    skipButtonRef.setOnClickListener(null);
    skipButtonRef = null;
  }
}
