/*
 * Maps display data to styling: category names to a text color and tag background, numeric field
 * ids to a color string or drawable, and user grades to a label, colors and badge. The apply
 * methods write straight into the given views and return nothing, while the lookup methods return
 * values for callers to apply. findFieldById reads the app-wide MyApp.fieldList.
 */
package com.smart.mirrorer.util;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.other.FieldNewBean;

/**
 * @description: 关于展示层的样式
 */

public class UiStyles {

    /**
     * Matches catName exactly against thirteen fixed names. An unmatched name changes nothing, so
     * the view keeps its previous color and background, and a null catName throws
     * NullPointerException. Only colortextmode 2 picks the category's own tag drawable; any other
     * mode uses bg_cat_default with the category color.
     */
    public static void applyCategoryStyle(TextView textView, String catName, int colortextmode) {
        int defaultBgResId = R.drawable.bg_cat_default;
        if (catName.equals("教育")) {
            textView.setTextColor(Color.parseColor("#22b573"));
            textView.setBackgroundResource(colortextmode == 2 ? R.drawable.tag_cat_education : defaultBgResId);
        } else if (catName.equals("互联网")) {
            textView.setTextColor(Color.parseColor("#448aff"));
            textView.setBackgroundResource(colortextmode == 2 ? R.drawable.tag_cat_internet : defaultBgResId);
        } else if (catName.equals("健康")) {
            textView.setTextColor(Color.parseColor("#4fc3f7"));
            textView.setBackgroundResource(colortextmode == 2 ? R.drawable.tag_cat_health : defaultBgResId);
        } else if (catName.equals("职场")) {
            textView.setTextColor(Color.parseColor("#ff7043"));
            textView.setBackgroundResource(colortextmode == 2 ? R.drawable.tag_cat_work : defaultBgResId);
        } else if (catName.equals("投资")) {
            textView.setTextColor(Color.parseColor("#f44336"));
            textView.setBackgroundResource(colortextmode == 2 ? R.drawable.tag_cat_invest : defaultBgResId);
        } else if (catName.equals("美食")) {
            textView.setTextColor(Color.parseColor("#ffb300"));
            textView.setBackgroundResource(colortextmode == 2 ? R.drawable.tag_cat_food : defaultBgResId);
        } else if (catName.equals("娱乐")) {
            textView.setTextColor(Color.parseColor("#9575cd"));
            textView.setBackgroundResource(colortextmode == 2 ? R.drawable.tag_cat_entertainment : defaultBgResId);
        } else if (catName.equals("旅游")) {
            textView.setTextColor(Color.parseColor("#4caf50"));
            textView.setBackgroundResource(colortextmode == 2 ? R.drawable.tag_cat_tour : defaultBgResId);
        } else if (catName.equals("情感")) {
            textView.setTextColor(Color.parseColor("#5c6bc0"));
            textView.setBackgroundResource(colortextmode == 2 ? R.drawable.tag_cat_emotion : defaultBgResId);
        } else if (catName.equals("美妆")) {
            textView.setTextColor(Color.parseColor("#ff4081"));
            textView.setBackgroundResource(colortextmode == 2 ? R.drawable.tag_cat_makeup : defaultBgResId);
        } else if (catName.equals("运动")) {
            textView.setTextColor(Color.parseColor("#607d8b"));
            textView.setBackgroundResource(colortextmode == 2 ? R.drawable.tag_cat_sport : defaultBgResId);
        } else if (catName.equals("汽车")) {
            textView.setTextColor(Color.parseColor("#1e88e5"));
            textView.setBackgroundResource(colortextmode == 2 ? R.drawable.tag_cat_auto : defaultBgResId);
        } else if (catName.equals("求职")) {
            // Shares its color with the 职场 branch above, so the two tags differ only by background
            // in mode 2.
            textView.setTextColor(Color.parseColor("#ff7043"));
            textView.setBackgroundResource(colortextmode == 2 ? R.drawable.tag_cat_findwork : defaultBgResId);
        }


    }


    /**
     * Linear search by id. When nothing matches, index stays 0 and the first element is returned,
     * and an empty list throws from get(0). With ids [3, 7, 9], id 7 returns index 1 and id 42
     * returns the id-3 entry.
     */
    public static FieldNewBean.RowsBean findFieldById(int fieldId) {
        int index = 0;
        for (int i = 0; i < MyApp.fieldList.size(); i++) {
            if (fieldId == MyApp.fieldList.get(i).getFieldId()) {
                index = i;
                break;
            }
        }
        return MyApp.fieldList.get(index);
    }

    /**
     * Always returns a #rrggbb string ready for Color.parseColor. Ids 1 to 13 have their own
     * entries, and everything else, including 0 and negatives, gets #0090FF.
     */
    public static String colorForField(int fieldId) {
        String colorStr = "";
        switch (fieldId) {
            case 1:
                colorStr = "#42a5f5";
                break;
            case 2:
                // Ids 2 and 5 map to the same color.
                colorStr = "#ff7043";
                break;
            case 3:
                colorStr = "#4fc3f7";
                break;
            case 4:
                colorStr = "#22b573";
                break;
            case 5:
                colorStr = "#ff7043";
                break;
            case 6:
                colorStr = "#f44336";
                break;
            case 7:
                colorStr = "#ffb300";
                break;
            case 8:
                colorStr = "#9575cd";
                break;
            case 9:
                colorStr = "#4caf50";
                break;
            case 10:
                colorStr = "#5c6bc0";
                break;
            case 11:
                colorStr = "#ff4081";
                break;
            case 12:
                colorStr = "#607d8b";
                break;
            case 13:
                colorStr = "#82b1ff";
                break;
            default:
                colorStr = "#0090FF";
        }
        return colorStr;
    }

    /**
     * Drawable numbers do not follow the ids. 2 maps to shape_field_bg13, 4 to bg2, and 5 to 13 to
     * bg4 through bg12, one below the id. Unknown ids get shape_field_bg.
     */
    public static int backgroundForField(int fieldId) {
        int backgroundResId;
        switch (fieldId) {
            case 1:
                backgroundResId = R.drawable.shape_field_bg1;
                break;
            case 2:
                backgroundResId = R.drawable.shape_field_bg13;
                break;
            case 3:
                backgroundResId = R.drawable.shape_field_bg3;
                break;
            case 4:
                backgroundResId = R.drawable.shape_field_bg2;
                break;
            case 5:
                backgroundResId = R.drawable.shape_field_bg4;
                break;
            case 6:
                backgroundResId = R.drawable.shape_field_bg5;
                break;
            case 7:
                backgroundResId = R.drawable.shape_field_bg6;
                break;
            case 8:
                backgroundResId = R.drawable.shape_field_bg7;
                break;
            case 9:
                backgroundResId = R.drawable.shape_field_bg8;
                break;
            case 10:
                backgroundResId = R.drawable.shape_field_bg9;
                break;
            case 11:
                backgroundResId = R.drawable.shape_field_bg10;
                break;
            case 12:
                backgroundResId = R.drawable.shape_field_bg11;
                break;
            case 13:
                backgroundResId = R.drawable.shape_field_bg12;
                break;
            default:
                backgroundResId = R.drawable.shape_field_bg;
        }
        return backgroundResId;
    }

    /**
     * Grades 2 and 3 get their own label, color, background and badge. Every other value,
     * including 1, 0 and unknown grades, falls to the primary style. Labels come from string
     * resources through the application context, so they follow its locale.
     */
    public static void applyGradeStyle(LinearLayout gradeContainer, TextView gradeText, ImageView ivGrade, int grade) {
        if (grade == 2) {
            gradeText.setText(MyApp.getInstance().getApplicationContext().getResources().getString(R.string.middle_master));
            gradeText.setTextColor(Color.parseColor("#ff6e40"));
            gradeContainer.setBackgroundResource(R.drawable.shape_grade_2);
            ivGrade.setImageResource(R.mipmap.grade_zhongji);
        } else if (grade == 3) {
            gradeText.setText(MyApp.getInstance().getApplicationContext().getResources().getString(R.string.high_master));
            gradeText.setTextColor(Color.parseColor("#e64a19"));
            gradeContainer.setBackgroundResource(R.drawable.shape_grade_3);
            ivGrade.setImageResource(R.mipmap.grade_gaoji);
        } else {
            gradeText.setText(MyApp.getInstance().getApplicationContext().getResources().getString(R.string.primary_user));
            gradeText.setTextColor(Color.parseColor("#ff5722"));
            gradeContainer.setBackgroundResource(R.drawable.shape_grade_1);
            ivGrade.setImageResource(R.mipmap.grade_chuji);
        }
    }
}
