/*
 * Comparators for sorting interests, interest categories and reasons by priority or by title.
 */
package com.alrobex.utils;

import com.alrobex.models.Interest;
import com.alrobex.models.InterestCategory;
import com.alrobex.models.PhotoReason;
import com.alrobex.models.UserReason;

import java.util.Comparator;

public final class ComparatorFabric {

    public static Comparator<Interest> getInterestsByPriorityAsc() {
        // Integer.compare avoids the overflow that subtracting two priorities could hit.
        return (interest1, interest2) -> Integer.compare(interest1.getPriority(), interest2.getPriority());
    }

    public static Comparator<Interest> getInterestsByPriorityDesc() {
        // Descending order comes from swapping the arguments, not from negating the result.
        return (interest1, interest2) -> Integer.compare(interest2.getPriority(), interest1.getPriority());
    }

    public static Comparator<Interest> getInterestsByName() {
        // Titles are compared with String.compareTo, which is case-sensitive, ordered by UTF-16
        // code unit and not locale-aware; a null title throws.
        return (interest1, interest2) -> interest1.getTitle().compareTo(interest2.getTitle());
    }

    public static Comparator<InterestCategory> getInterestCategoryByName() {
        return (interest1, interest2) -> interest1.getTitle().compareTo(interest2.getTitle());
    }

    public static Comparator<UserReason> getUserReasonByPriorityAsc() {
        return (reason1, reason2) -> Integer.compare(reason1.getPriority(), reason2.getPriority());
    }

    public static Comparator<PhotoReason> getPhotoReasonByPriorityAsc() {
        return (reason1, reason2) -> Integer.compare(reason1.getPriority(), reason2.getPriority());
    }
}
