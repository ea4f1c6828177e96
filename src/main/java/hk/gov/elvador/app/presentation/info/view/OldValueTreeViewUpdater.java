/*
 * Fills a detail view for one Tree record. updateView binds the TextViews through
 * OldValueTreeViewHolder, then writes the tree's values into them. Plain fields are copied as they
 * are, and measurements go through unit format strings. The characteristics text is built from the
 * flag fields and shown as HTML. District and maintaining department codes are translated through
 * paired key and value string arrays. Context and tree are fixed at construction, so one instance
 * describes one tree and can be applied to several views.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.info.model.facility.Tree;

import java.util.ArrayList;
import java.util.List;

public class OldValueTreeViewUpdater {

    private Context context;
    private Tree tree;

    public OldValueTreeViewUpdater(Context context, Tree tree) {
        this.context = context;
        this.tree = tree;
    }

    /**
     * A new holder is bound on every call, so the passed view must contain all thirteen ids or
     * binding throws.
     */
    public void updateView (View oldValueTreeView) {
        OldValueTreeViewHolder oldValueTreeViewHolder = new OldValueTreeViewHolder(oldValueTreeView);
        oldValueTreeViewHolder.tvOvtRegisterNo.setText(tree.getRegisterNo());
        oldValueTreeViewHolder.tvOvtOldRegisterNo.setText(tree.getOldRegisterNo());
        oldValueTreeViewHolder.tvOvtLocation.setText(tree.getLocation());
        oldValueTreeViewHolder.tvOvtBotanicalNm.setText(tree.getBotanicalNm());
        oldValueTreeViewHolder.tvOvtCommonNm.setText(tree.getCommonNm());
        oldValueTreeViewHolder.tvOvtChiNm.setText(tree.getChiNm());
        // Dbh, height and spread are each passed as the format argument of a unit string resource,
        // so the placeholder type in that resource must fit the getter's type.
        oldValueTreeViewHolder.tvOvtDbh.setText(context.getString(R.string.facility_info_ovt_unit_mm, tree.getDbh()));
        oldValueTreeViewHolder.tvOvtHeight.setText(context.getString(R.string.facility_info_ovt_unit_m, tree.getHeight()));
        oldValueTreeViewHolder.tvOvtSpread.setText(context.getString(R.string.facility_info_ovt_unit_m, tree.getSpread()));
        // An age of exactly "N.A" shows " - " instead of a unit string. getAge() must not return
        // null, because equals is called on it.
        oldValueTreeViewHolder.tvOvtAge.setText(tree.getAge().equals("N.A") ?
                " - " : context.getString(R.string.facility_info_ovt_unit_years, tree.getAge()));
        // Html.fromHtml turns the <br> separators from getCharacteristics into line breaks. If no
        // flag is set, the text is empty.
        oldValueTreeViewHolder.tvOvtChar.setText(Html.fromHtml(getCharacteristics()));
        oldValueTreeViewHolder.tvOvtDistCode.setText(getDistrict());
        oldValueTreeViewHolder.tvOvtMaintainDept.setText(getMaintainDepartment());
    }

    /**
     * Each flag equal to -1 adds its localized label, in the order historical, rare species, over
     * 100 years, cultural, outstanding form, joined with <br>. For example, if only rare species
     * and cultural are -1, the result is rareLabel<br>culturalLabel.
     */
    private String getCharacteristics(){
        List<String> charList = new ArrayList<>();
        if( tree.getHistoricalValue() == -1 )
            charList.add(context.getString(R.string.facility_info_ovt_char_historical_value));
        if( tree.getRareSpecies() == -1 )
            charList.add(context.getString(R.string.facility_info_ovt_char_rare_species));
        if( tree.getOverAge100() == -1 )
            charList.add(context.getString(R.string.facility_info_ovt_char_over_100_age));
        if( tree.getCulturalValue() == -1 )
            charList.add(context.getString(R.string.facility_info_ovt_char_cultural_value));
        if( tree.getOutstandingFrom() == -1 )
            charList.add(context.getString(R.string.facility_info_ovt_char_outstanding_form));

        return TextUtils.join("<br>", charList);
    }

    /**
     * Finds the index of the tree's district code in the key array and returns the value array
     * entry at that index. The first match wins. If no key matches, it returns null and
     * TextView.setText shows empty text.
     */
    private String getDistrict() {
        String[] keysArray = context.getResources().getStringArray(R.array.facility_info_ovt_dist_code_key);
        String district = null;

        for (int i = 0; i < keysArray.length ; i++) {
            String key = keysArray[i];
            if (tree.getDistrictCode().equals(key)){
                // The value array is read only on a match, and it must be at least as long as the
                // key array, or the index overflows.
                district = context.getResources().getStringArray(R.array.facility_info_ovt_dist_code_value)[i];
                break;
            }
        }
        return district;
    }

    /**
     * Does the same key-to-value lookup as getDistrict, over the maintaining department arrays. It
     * returns null when the code is not listed.
     */
    private String getMaintainDepartment() {
        String[] keysArray = context.getResources().getStringArray(R.array.facility_info_ovt_maintain_dept_key);
        String dept = null;

        for (int i = 0; i < keysArray.length ; i++) {
            String key = keysArray[i];
            if (tree.getMaintainDepartment().equals(key)){
                dept = context.getResources().getStringArray(R.array.facility_info_ovt_maintain_dept_value)[i];
                break;
            }
        }
        return dept;
    }

    /**
     * Plain holder: ButterKnife fills the annotated fields by id when the constructor runs.
     */
    static class OldValueTreeViewHolder {
        @BindView(R.id.tv_ovt_register_no)
        TextView tvOvtRegisterNo;
        @BindView(R.id.tv_ovt_old_register_no)
        TextView tvOvtOldRegisterNo;
        @BindView(R.id.tv_ovt_maintain_dept)
        TextView tvOvtMaintainDept;
        @BindView(R.id.tv_ovt_dist_code)
        TextView tvOvtDistCode;
        @BindView(R.id.tv_ovt_location)
        TextView tvOvtLocation;
        @BindView(R.id.tv_ovt_char)
        TextView tvOvtChar;
        @BindView(R.id.tv_ovt_botanical_nm)
        TextView tvOvtBotanicalNm;
        @BindView(R.id.tv_ovt_common_nm)
        TextView tvOvtCommonNm;
        @BindView(R.id.tv_ovt_chi_nm)
        TextView tvOvtChiNm;
        @BindView(R.id.tv_ovt_dbh)
        TextView tvOvtDbh;
        @BindView(R.id.tv_ovt_height)
        TextView tvOvtHeight;
        @BindView(R.id.tv_ovt_spread)
        TextView tvOvtSpread;
        @BindView(R.id.tv_ovt_age)
        TextView tvOvtAge;

        OldValueTreeViewHolder(View oldValueTreeView) {
            ButterKnife.bind(this, oldValueTreeView);
        }

    }
}
