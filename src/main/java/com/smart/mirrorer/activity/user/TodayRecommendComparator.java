/*
 * Orders recommendation items by type, so an ascending sort puts type 5 first, then type 7, then
 * type 6. compare casts both arguments to TodayRecommendModel and passes them to compareTypes.
 */
package com.smart.mirrorer.activity.user;

import com.smart.mirrorer.bean.recommend.TodayRecommendModel;

import java.util.Comparator;

public class TodayRecommendComparator implements Comparator {
    int typeSeven = 7;
    int typeSix = 6;
    int typeFive = 5;

    @Override
    public int compare(Object o1, Object o2) {
        return compareTypes((TodayRecommendModel) o1, (TodayRecommendModel) o2);
    }

    /**
     * @param o1
     * @param o2
     * @return 0:相同 -1:后者大于前者 1:前者大于后者
     */
    public int compareTypes(TodayRecommendModel o1, TodayRecommendModel o2) {
        // A positive result means o1 sorts after o2: compareTypes(6, 7) is 1, so a type-6 item
        // follows a type-7 one. Equal types, or any type other than 5, 6 or 7, give 0.
        if (o1.getType() == typeSix && o2.getType() == typeSeven)
            return 1;
        else if (o1.getType() == typeSix && o2.getType() == typeFive)
            return 1;
        else if (o1.getType() == typeFive && o2.getType() == typeSeven)
            return -1;
        else if (o1.getType() == typeFive && o2.getType() == typeSix)
            return -1;
        else if (o1.getType() == typeSeven && o2.getType() == typeSix)
            return -1;
        else if (o1.getType() == typeSeven && o2.getType() == typeFive)
            return 1;
        else {
            return 0;
        }
    }
}
