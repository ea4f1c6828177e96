/*
 * Builds the Android views that list a car park's price rules and unloading charges. A caller adds
 * the returned views to a table. formatCarParkRuleTableLayout and formatCarParkUnloadings each
 * return a flat list: a heading row, indented rows pairing a day, time or type label with a dollar
 * price, optional tiered threshold rows, bulleted detail rows, and drawable separators between
 * entries. Type keys become localized labels through getCarParkRuleTypeString. Every price goes
 * through getFormattedPrice, so half-hourly rates get their own wording. The only state is the
 * Context, used to resolve resources and to construct every view.
 */
package hk.gov.elvador.app.presentation.info.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.data.info.entity.CarParkRule;
import hk.gov.elvador.app.data.info.entity.CarParkUnloadings;
import hk.gov.elvador.app.data.info.entity.CarParkUsageThresholdEntity;
import hk.gov.elvador.app.presentation.routing.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class CarParkRuleFormatter {

    private Context context;
    /**
     * Checked in two places: once to pick the half-hourly label and again to pick the half-hour
     * price wording in getFormattedPrice.
     */
    private static final String HALF_HOURLY = "half-hourly";

    public CarParkRuleFormatter(Context context) {
        this.context = context;
    }

    /**
     * Maps a rule-type key to its localized label by exact, case-sensitive comparison. An
     * unrecognized key is returned unchanged, so the raw key is displayed. A null type throws
     * NullPointerException at the first equals call.
     */
    public String getCarParkRuleTypeString(String type) {
        if (type.equals(HALF_HOURLY)) {
            type = context.getString(R.string.parking_info_price_rule_type_half);
        } else if (type.equals("hourly")) {
            type = context.getString(R.string.parking_info_price_rule_type_hourly);
        } else if (type.equals("6-hours-park")) {
            type = context.getString(R.string.parking_info_price_rule_type_6hr);
        } else if (type.equals("12-hours-park")) {
            type = context.getString(R.string.parking_info_price_rule_type_12hr);
        } else if (type.equals("24-hours-park")) {
            type = context.getString(R.string.parking_info_price_rule_type_24hr);
        } else if (type.equals("day-park")) {
            type =  context.getString(R.string.parking_info_price_rule_type_daily);
        } else if (type.equals("night-park")) {
            type = context.getString(R.string.parking_info_price_rule_type_night);
        } else if (type.equals("monthly-park")) {
            type = context.getString(R.string.parking_info_price_rule_type_monthly);
        } else if (type.equals("monthly-day-park")) {
            type = context.getString(R.string.parking_info_price_rule_type_monthly_day);
        } else if (type.equals("monthly-night-park")) {
            type = context.getString(R.string.parking_info_price_rule_type_monthly_night);
        } else if (type.equals("bimonthly-park")) {
            type = context.getString(R.string.parking_info_price_rule_type_bimonthly);
        } else if (type.equals("bimonthly-day-park")) {
            type = context.getString(R.string.parking_info_price_rule_type_bimonthly_day);
        } else if (type.equals("bimonthly-night-park")) {
            type = context.getString(R.string.parking_info_price_rule_type_bimonthly_night);
        } else if (type.equals("quarterly-park")) {
            type = context.getString(R.string.parking_info_price_rule_type_quarterly);
        } else if (type.equals("quarterly-day-park")) {
            type = context.getString(R.string.parking_info_price_rule_type_quarterly_day);
        } else if (type.equals("quarterly-night-park")) {
            type = context.getString(R.string.parking_info_price_rule_type_quarterly_night);
        } else if (type.equals("yearly-park")) {
            type = context.getString(R.string.parking_info_price_rule_type_yearly);
        } else if (type.equals("yearly-day-park")) {
            type = context.getString(R.string.parking_info_price_rule_type_yearly_day);
        } else if (type.equals("yearly-night-park")) {
            type = context.getString(R.string.parking_info_price_rule_type_yearly_night);
        }
        return type;
    }

    /**
     * The heading row puts the rule label on the left and the price-unit title, formatted with an
     * empty argument, right-aligned in the second column above the price cells.
     */
    private TableRow getPriceHeading(String ruleType) {
        TextView priceUnit = CarParkDisplayHelper.getTextView(context,
                context.getString(R.string.parking_info_title_price_unit, ""));
        priceUnit.setGravity(Gravity.RIGHT);
        TableRow tableRow = new TableRow(context);
        tableRow.addView(CarParkDisplayHelper.getTextView(context, ruleType));
        tableRow.addView(priceUnit);
        tableRow.setLayoutParams(CarParkDisplayHelper.getDefaultRowParams(context));
        return tableRow;
    }

    /**
     * Appends up to three bulleted lines (covered/reserved, minimum hours, remark) to the builder,
     * each ending in a newline. Each bullet span starts at ssb.length() - detail.length() right
     * after the append, so it covers exactly the new text. It must be set before the newline is
     * appended. Example: the builder holds "A\n" (length 2) and detail "B" is appended, giving
     * length 3, so the span runs from 2 to 3.
     */
    private SpannableStringBuilder addFurtherDetail(CarParkRule rule, SpannableStringBuilder ssb) {
        String detail;
        // Runs when either value is non-null. formatCoveredAndReserved can still return an empty
        // string here, which yields a zero-length span followed by a lone newline.
        if (rule.getCovered() != null || rule.getReserved() != null) {
            detail = formatCoveredAndReserved(rule.getCovered(), rule.getReserved());
            ssb.append(detail);
            ssb.setSpan(new BulletSpan(16), ssb.length() - detail.length(),
                    ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append("\n");
        }
        // Only a positive minimum is shown; zero or negative values add nothing.
        if (rule.getUsageMinimum() > 0.0) {
            detail = context.getString(R.string.parking_info_price_rule_minimum_hour,
                    CarParkDisplayHelper.formatNumber(rule.getUsageMinimum()));
            ssb.append(detail);
            ssb.setSpan(new BulletSpan(16), ssb.length() - detail.length(),
                    ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append("\n");
        }
        if (rule.getRemark() != null && rule.getRemark().length() > 0) {
            detail = rule.getRemark();
            ssb.append(detail);
            ssb.setSpan(new BulletSpan(16), ssb.length() - detail.length(),
                    ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append("\n");
        }
        return ssb;
    }

    /**
     * For each rule this adds a heading, one day/time row, optional threshold rows, a bulleted
     * detail row and a subtype separator. A null or empty array returns an empty list.
     */
    public List<View> formatCarParkRuleTableLayout(CarParkRule[] rules) {
        List<View> rows = new ArrayList<>();
        if (rules != null) {
            for (CarParkRule rule : rules) {
                rows.add(getPriceHeading(getCarParkRuleTypeString(rule.getType())));
                String days;
                double price = rule.getPrice();
                // When ranges exist, each range gets its own weekday string, and these are joined
                // with newlines into one left cell. The rule's own weekday fields are then not
                // used for the day text.
                if (rule.getRanges() != null) {
                    String[] tmp = new String[rule.getRanges().length];
                    for (int i = 0; i < rule.getRanges().length; i++) {
                        tmp[i] = getWeekDayString(rule.getRanges()[i]);
                    }
                    days = TextUtils.join("\n", tmp);
                } else {
                    days = getWeekDayString(rule);
                }
                String rate = getFormattedPrice(rule.getType(), price);

                // With thresholds, the day row carries no price, and the rule's base rate becomes
                // the price shown after the last threshold.
                if (rule.getUsageThresholds() != null) {
                    rows.add(getIndentPriceRow(days, ""));
                    rows.addAll(getThresholdRows(rule.getUsageThresholds(), rule.getType(), rate));
                } else {
                    rows.add(getIndentPriceRow(days, rate));
                }

                TableRow tableRow = new TableRow(context);
                tableRow.addView(CarParkDisplayHelper.getTextView(context,
                        addFurtherDetail(rule, new SpannableStringBuilder())));
                // The detail row uses different row parameters from the price rows built by
                // getDefaultRowParams(context).
                tableRow.setLayoutParams(CarParkDisplayHelper.getDefaultRowParams(context, 4, 20));
                rows.add(tableRow);
                rows.add(getTableRowSubTypeSeparator());
            }
            // Every rule ends with a subtype separator, so the last view removed is always that
            // separator. It is replaced so the list ends with the heavier type separator.
            if (rows.size() > 0) {
                rows.remove(rows.size() - 1);
                rows.add(getTableRowTypeSeparator());
            }
        }
        return rows;
    }

    public List<View> formatCarParkUnloadings(CarParkUnloadings[] unloadingsList) {
        List<View> rows = new ArrayList<>();
        if (unloadingsList != null) {
            rows.add(getPriceHeading(context.getString(R.string.parking_info_vacancy_sub_unloading)));
            for (CarParkUnloadings unloadings : unloadingsList) {
                double price = unloadings.getPrice();
                if (unloadings.getUsageThresholds() != null) {
                    // Unlike price rules, an unloading entry shows its translated type in the left
                    // column instead of weekday text.
                    rows.add(getIndentPriceRow(getCarParkRuleTypeString(unloadings.getType()), ""));
                    rows.addAll(getThresholdRows(unloadings.getUsageThresholds(), unloadings.getType(),
                            getFormattedPrice(unloadings.getType(), price)));
                } else {
                    rows.add(getIndentPriceRow(getCarParkRuleTypeString(unloadings.getType()),
                            getFormattedPrice(unloadings.getType(), price)));
                }
                if (unloadings.getRemark() != null && unloadings.getRemark().length() > 0) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append(unloadings.getRemark());
                    // The builder holds only the remark, so the bullet span covers it from index
                    // 0.
                    ssb.setSpan(new BulletSpan(16), 0, ssb.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TableRow tr = new TableRow(context);
                    tr.addView(CarParkDisplayHelper.getTextView(context, ssb));
                    tr.setLayoutParams(CarParkDisplayHelper.getDefaultRowParams(context, 4, 20));
                    rows.add(tr);
                }
                rows.add(getTableRowSubTypeSeparator());
            }
            if (rows.size() > 0) {
                rows.remove(rows.size() - 1);
                rows.add(getTableRowTypeSeparator());
            }
        }
        return rows;
    }

    /**
     * Each threshold's hours are a duration added to a running total, so labels show cumulative
     * boundaries. Example: thresholds (1 h, $10) and (2 h, $15) with lastPrice $20 give rows
     * "first 1" at $10, "between 1 and 3" at $15, and "after 3" at $20. The exact wording comes
     * from string resources.
     */
    private List<TableRow> getThresholdRows(CarParkUsageThresholdEntity[] thresholds, String carParkType, String lastPrice) {
        List<TableRow> rows = new ArrayList<>();
        if (thresholds != null) {
            String thresholdTitle;
            double hours = 0;
            for (int i = 0; i < thresholds.length; i++) {
                CarParkUsageThresholdEntity threshold = thresholds[i];
                if (i == 0) {
                    thresholdTitle = context.getString(R.string.parking_info_price_rule_threshold_first,
                            CarParkDisplayHelper.formatNumber(threshold.getHours()));
                } else {
                    thresholdTitle = context.getString(R.string.parking_info_price_rule_threshold_between,
                            CarParkDisplayHelper.formatNumber(hours),
                            CarParkDisplayHelper.formatNumber(hours + threshold.getHours()));
                }
                // The total must grow only after the title is built, so the "between" label starts
                // at the previous boundary.
                hours += threshold.getHours();
                rows.add(getIndentPriceRow(thresholdTitle, getFormattedPrice(carParkType, threshold.getPrice())));
            }
            // Added even for an empty threshold array, which yields an "after 0" row at lastPrice.
            rows.add(getIndentPriceRow(context.getString(R.string.parking_info_price_rule_threshold_after,
                    CarParkDisplayHelper.formatNumber(hours)), lastPrice));
        }
        return rows;
    }

    /**
     * Produces weekday text followed by the optional period and the validity suffix. A rule
     * without weekdays gets the all-weekday string, with no period or validity text appended.
     */
    private String getWeekDayString(CarParkRule rule) {
        String weekDay;
        if (rule.getWeekdays() != null) {
            weekDay = CarParkDisplayHelper.getWeekDayString(
                    context, rule.getWeekdays(), rule.isExcludePublicHoliday());
            if (rule.getPeriodStart() != null) {
                weekDay += CarParkDisplayHelper.getPeriods(rule);
            }
            weekDay += getValidTime(rule);
        } else {
            weekDay = context.getString(R.string.parking_info_price_rule_monthly_all_weekday);
        }
        return weekDay;
    }

    /**
     * Chooses the validity suffix from the validUntil key. "no-restrictions", null and any
     * unrecognized key give an empty string. "same-day" and "following-day" use the variant that
     * includes the end time when one is present.
     */
    private String getValidTime(CarParkRule rule) {
        String until = rule.getValidUntil();
        String endTime = rule.getValidUntilEnd();
        if ("no-restrictions".equals(until)) {
            return "";
        }
        if  ("same-day".equals(until)) {
            return TextUtils.isEmpty(endTime) ?
                    context.getString(R.string.parking_info_price_rule_valid_until_same_day) :
                    context.getString(R.string.parking_info_price_rule_valid_until_same_day_format, endTime);
        }
        if ("following-day".equals(until)) {
            return TextUtils.isEmpty(endTime) ?
                    context.getString(R.string.parking_info_price_rule_valid_until_following_day) :
                    context.getString(R.string.parking_info_price_rule_valid_until_following_day_format, endTime);
        }
        return "";
    }

    /**
     * The left cell's 20-pixel start padding indents it under the heading. The price cell is
     * right-aligned.
     */
    private TableRow getIndentPriceRow(String leftTv, String rightTV) {
        TextView left = CarParkDisplayHelper.getTextView(context, leftTv);
        left.setPadding(20, 0, 0, 0);
        TextView right = CarParkDisplayHelper.getTextView(context, rightTV);
        right.setGravity(Gravity.RIGHT);
        TableRow tableRow = new TableRow(context);
        tableRow.addView(left);
        tableRow.addView(right);
        tableRow.setLayoutParams(CarParkDisplayHelper.getDefaultRowParams(context));
        return tableRow;
    }

    /**
     * Same two-cell layout as getIndentPriceRow, but without the left padding.
     */
    private TableRow getPriceRow(String leftTv, String rightTV) {
        TextView left = CarParkDisplayHelper.getTextView(context, leftTv);
        TextView right = CarParkDisplayHelper.getTextView(context, rightTV);
        right.setGravity(Gravity.RIGHT);
        TableRow price = new TableRow(context);
        price.addView(left);
        price.addView(right);
        price.setLayoutParams(CarParkDisplayHelper.getDefaultRowParams(context));
        return price;
    }

    private ImageView getTableRowSubTypeSeparator() {
        return getTableRowSeparator(R.drawable.bg_carpark_subtype);
    }

    private ImageView getTableRowTypeSeparator() {
        return getTableRowSeparator(R.drawable.bg_carpark_type);
    }

    /**
     * Builds a full-width separator with a 16 dp bottom margin, converted to pixels for the
     * current display. It is drawn from the given background drawable and set to a software layer.
     */
    private ImageView getTableRowSeparator(int resourceId) {
        TableLayout.LayoutParams params =
                new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = DisplayUtils.convertDiptoPix(
                context.getResources().getDisplayMetrics(), 16f);
        ImageView separator = new ImageView(context);
        separator.setBackgroundResource(resourceId);
        separator.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        separator.setLayoutParams(params);
        return separator;
    }

    /**
     * Joins the two labels with ", " when both are non-empty, otherwise returns whichever one is
     * non-empty. It returns an empty string when both are empty.
     */
    private String formatCoveredAndReserved(String covered, String reserved) {
        String formattedCovered = formatCovered(covered);
        String formattedReserved = formatReserved(reserved);
        String detail = "";
        if (formattedCovered.length() > 0 && formattedReserved.length() > 0) {
            detail = formattedCovered + ", " + formattedReserved;
        } else if (formattedCovered.length() > 0) {
            detail = formattedCovered;
        } else {
            detail = formattedReserved;
        }

        return detail;
    }

    /**
     * Example: formatNumber's text for 12.5 is prefixed with "$".
     */
    private String getPriceWithDollar(double price) {
        return "$" + CarParkDisplayHelper.formatNumber(price);
    }

    /**
     * Only the half-hourly type wraps the dollar amount in the half-hour format string. Every
     * other type, including unrecognized ones, shows the plain amount.
     */
    private String getFormattedPrice(String type, double price) {
        if (HALF_HOURLY.equals(type)) {
            return context.getString(R.string.parking_info_price_rule_half_hour_format,
                    getPriceWithDollar(price));
        } else {
            return getPriceWithDollar(price);
        }
    }

    /**
     * Resolves the covered key through the paired key and display-string arrays handed to
     * CarParkDisplayHelper.getStringFromArraykey.
     */
    private String formatCovered(String covered) {
        return CarParkDisplayHelper.getStringFromArraykey(context, covered, R.array.parking_info_covered_key, R.array.parking_info_covered);
    }

    /**
     * Same lookup as formatCovered, using the reserved key and display arrays.
     */
    private String formatReserved(String reserved) {
        return CarParkDisplayHelper.getStringFromArraykey(context, reserved, R.array.parking_info_reserved_key, R.array.parking_info_reserved);
    }
}
