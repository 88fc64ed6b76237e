/*
 * Holds typed references to the views of the fr_credits layout, so callers can reach them without
 * their own id lookups. A caller either inflates the layout through one of the inflate methods,
 * which both end in bind, or passes an already inflated root to bind directly. bind looks up every
 * required child id in a fixed order. It stops at the first id it cannot find and throws with that
 * id's resource name; otherwise it hands all the views to the private constructor in a single
 * call. Besides these final references the object keeps no state and does no work after
 * construction.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.alrobex.dating.R;
import com.alrobex.ui.views.CustomCircleIndicator;
import com.alrobex.ui.views.SmoothScrollViewPager;
import com.alrobex.ui.views.Toolbar;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. Every view field is
 * public, final and non-null once construction succeeds, because bind will not build an instance
 * while any required id is absent.
 */
public final class FrCreditsBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which narrows the ViewBinding return type to
     * CoordinatorLayout. bind casts the view it receives to this type, so a layout whose root is
     * another class fails with a ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Filled by the very first lookup in bind, so a layout lacking app_bar_layout is reported
     * under that name before any card is checked.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * The cards come in two sets of four: a plain set and a set whose names end in New. Each set
     * also has its own container, duration, period and price views, numbered one to four to match
     * the cards.
     */
    @NonNull
    public final CardView card1;

    @NonNull
    public final CardView card1New;

    @NonNull
    public final CardView card2;

    @NonNull
    public final CardView card2New;

    @NonNull
    public final CardView card3;

    @NonNull
    public final CardView card3New;

    @NonNull
    public final CardView card4;

    @NonNull
    public final CardView card4New;

    /**
     * Only three bonus views exist, and all belong to the plain set: there is no cardBonus4 and no
     * New variant. Code that loops over card numbers must stop at three for this family.
     */
    @NonNull
    public final TextView cardBonus1;

    @NonNull
    public final TextView cardBonus2;

    @NonNull
    public final TextView cardBonus3;

    /**
     * In both bind and the constructor, containers alternate plain and New for each number, the
     * same pattern the cards follow.
     */
    @NonNull
    public final ConstraintLayout cardContainer1;

    @NonNull
    public final ConstraintLayout cardContainer1New;

    @NonNull
    public final ConstraintLayout cardContainer2;

    @NonNull
    public final ConstraintLayout cardContainer2New;

    @NonNull
    public final ConstraintLayout cardContainer3;

    @NonNull
    public final ConstraintLayout cardContainer3New;

    @NonNull
    public final ConstraintLayout cardContainer4;

    @NonNull
    public final ConstraintLayout cardContainer4New;

    /**
     * Durations, periods and prices follow the same alternation as cards and containers: the plain
     * view for a number comes first, then its New twin, for numbers one through four.
     */
    @NonNull
    public final TextView cardDuration1;

    @NonNull
    public final TextView cardDuration1New;

    @NonNull
    public final TextView cardDuration2;

    @NonNull
    public final TextView cardDuration2New;

    @NonNull
    public final TextView cardDuration3;

    @NonNull
    public final TextView cardDuration3New;

    @NonNull
    public final TextView cardDuration4;

    @NonNull
    public final TextView cardDuration4New;

    @NonNull
    public final TextView cardPeriod1;

    @NonNull
    public final TextView cardPeriod1New;

    @NonNull
    public final TextView cardPeriod2;

    @NonNull
    public final TextView cardPeriod2New;

    @NonNull
    public final TextView cardPeriod3;

    @NonNull
    public final TextView cardPeriod3New;

    @NonNull
    public final TextView cardPeriod4;

    @NonNull
    public final TextView cardPeriod4New;

    @NonNull
    public final TextView cardPrice1;

    @NonNull
    public final TextView cardPrice1New;

    @NonNull
    public final TextView cardPrice2;

    @NonNull
    public final TextView cardPrice2New;

    @NonNull
    public final TextView cardPrice3;

    @NonNull
    public final TextView cardPrice3New;

    @NonNull
    public final TextView cardPrice4;

    @NonNull
    public final TextView cardPrice4New;

    /**
     * cardSave1New is the only member of its family, with no plain counterpart and no numbers two
     * to four.
     */
    @NonNull
    public final TextView cardSave1New;

    /**
     * CustomCircleIndicator, SmoothScrollViewPager and Toolbar are the project's own view classes
     * from its ui views package, as the imports show, not platform or AppCompat widgets.
     */
    @NonNull
    public final CustomCircleIndicator circleIndicator;

    @NonNull
    public final TextView coinsCount;

    @NonNull
    public final TextView creditTerms;

    /**
     * creditsCards and creditsCardsNew are separate containers, one for each card set. bind
     * succeeds only when both are present, whether or not a caller shows both.
     */
    @NonNull
    public final ConstraintLayout creditsCards;

    @NonNull
    public final ConstraintLayout creditsCardsNew;

    /**
     * Typed as MaterialButton rather than a plain Button, so callers reach the Material setters
     * without casting.
     */
    @NonNull
    public final MaterialButton footerButton;

    @NonNull
    public final TextView recurringText;

    @NonNull
    public final SmoothScrollViewPager slider;

    @NonNull
    public final RelativeLayout sliderLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so bind is the only way to create an instance. Many parameters share a type, such
     * as the long run of TextViews, so the compiler cannot catch two of them being swapped. The
     * argument list in bind must keep exactly this order.
     */
    private FrCreditsBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull CardView card1,
            @NonNull CardView card1New,
            @NonNull CardView card2,
            @NonNull CardView card2New,
            @NonNull CardView card3,
            @NonNull CardView card3New,
            @NonNull CardView card4,
            @NonNull CardView card4New,
            @NonNull TextView cardBonus1,
            @NonNull TextView cardBonus2,
            @NonNull TextView cardBonus3,
            @NonNull ConstraintLayout cardContainer1,
            @NonNull ConstraintLayout cardContainer1New,
            @NonNull ConstraintLayout cardContainer2,
            @NonNull ConstraintLayout cardContainer2New,
            @NonNull ConstraintLayout cardContainer3,
            @NonNull ConstraintLayout cardContainer3New,
            @NonNull ConstraintLayout cardContainer4,
            @NonNull ConstraintLayout cardContainer4New,
            @NonNull TextView cardDuration1,
            @NonNull TextView cardDuration1New,
            @NonNull TextView cardDuration2,
            @NonNull TextView cardDuration2New,
            @NonNull TextView cardDuration3,
            @NonNull TextView cardDuration3New,
            @NonNull TextView cardDuration4,
            @NonNull TextView cardDuration4New,
            @NonNull TextView cardPeriod1,
            @NonNull TextView cardPeriod1New,
            @NonNull TextView cardPeriod2,
            @NonNull TextView cardPeriod2New,
            @NonNull TextView cardPeriod3,
            @NonNull TextView cardPeriod3New,
            @NonNull TextView cardPeriod4,
            @NonNull TextView cardPeriod4New,
            @NonNull TextView cardPrice1,
            @NonNull TextView cardPrice1New,
            @NonNull TextView cardPrice2,
            @NonNull TextView cardPrice2New,
            @NonNull TextView cardPrice3,
            @NonNull TextView cardPrice3New,
            @NonNull TextView cardPrice4,
            @NonNull TextView cardPrice4New,
            @NonNull TextView cardSave1New,
            @NonNull CustomCircleIndicator circleIndicator,
            @NonNull TextView coinsCount,
            @NonNull TextView creditTerms,
            @NonNull ConstraintLayout creditsCards,
            @NonNull ConstraintLayout creditsCardsNew,
            @NonNull MaterialButton footerButton,
            @NonNull TextView recurringText,
            @NonNull SmoothScrollViewPager slider,
            @NonNull RelativeLayout sliderLayout,
            @NonNull Toolbar toolbar
    ) {
        // Only assigns the fields. No null checks are needed here because bind has already
        // rejected every null before calling the constructor.
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.card1 = card1;
        this.card1New = card1New;
        this.card2 = card2;
        this.card2New = card2New;
        this.card3 = card3;
        this.card3New = card3New;
        this.card4 = card4;
        this.card4New = card4New;
        this.cardBonus1 = cardBonus1;
        this.cardBonus2 = cardBonus2;
        this.cardBonus3 = cardBonus3;
        this.cardContainer1 = cardContainer1;
        this.cardContainer1New = cardContainer1New;
        this.cardContainer2 = cardContainer2;
        this.cardContainer2New = cardContainer2New;
        this.cardContainer3 = cardContainer3;
        this.cardContainer3New = cardContainer3New;
        this.cardContainer4 = cardContainer4;
        this.cardContainer4New = cardContainer4New;
        this.cardDuration1 = cardDuration1;
        this.cardDuration1New = cardDuration1New;
        this.cardDuration2 = cardDuration2;
        this.cardDuration2New = cardDuration2New;
        this.cardDuration3 = cardDuration3;
        this.cardDuration3New = cardDuration3New;
        this.cardDuration4 = cardDuration4;
        this.cardDuration4New = cardDuration4New;
        this.cardPeriod1 = cardPeriod1;
        this.cardPeriod1New = cardPeriod1New;
        this.cardPeriod2 = cardPeriod2;
        this.cardPeriod2New = cardPeriod2New;
        this.cardPeriod3 = cardPeriod3;
        this.cardPeriod3New = cardPeriod3New;
        this.cardPeriod4 = cardPeriod4;
        this.cardPeriod4New = cardPeriod4New;
        this.cardPrice1 = cardPrice1;
        this.cardPrice1New = cardPrice1New;
        this.cardPrice2 = cardPrice2;
        this.cardPrice2New = cardPrice2New;
        this.cardPrice3 = cardPrice3;
        this.cardPrice3New = cardPrice3New;
        this.cardPrice4 = cardPrice4;
        this.cardPrice4New = cardPrice4New;
        this.cardSave1New = cardSave1New;
        this.circleIndicator = circleIndicator;
        this.coinsCount = coinsCount;
        this.creditTerms = creditTerms;
        this.creditsCards = creditsCards;
        this.creditsCardsNew = creditsCardsNew;
        this.footerButton = footerButton;
        this.recurringText = recurringText;
        this.slider = slider;
        this.sliderLayout = sliderLayout;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same view that was passed to bind, not a fresh lookup, so it is always the top
     * of the bound hierarchy.
     */
    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent. Because no container is given, the root's layout attributes from
     * the XML have nothing to resolve against, and the caller must add the returned root to a
     * parent itself.
     */
    @NonNull
    public static FrCreditsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, the only combination the three-argument form
        // accepts without a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true with a null parent throws a NullPointerException at addView,
     * so a parent is required whenever attaching.
     */
    @NonNull
    public static FrCreditsBinding inflate(
             @NonNull LayoutInflater inflater,
             ViewGroup parent,
             boolean attachToParent
    ) {
        // Always inflates with attach set to false, even when the caller wants attaching. When
        // LayoutInflater attaches, it returns the parent instead of the new root, and bind needs
        // the layout root. Passing parent still lets the inflater build layout parameters that
        // suit that parent's type.
        View root = inflater.inflate(R.layout.fr_credits, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation; addView without an index puts the new
            // root after the parent's existing children.
            parent.addView(root);
        }
        // bind runs after addView. If a required id is missing, the view is already in the parent
        // when the exception is thrown.
        return bind(root);
    }

    /**
     * Works on any view whose hierarchy holds all the required ids, including one inflated
     * elsewhere, provided its root is a CoordinatorLayout.
     */
    @NonNull
    public static FrCreditsBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the id of the failed lookup is still in scope for
        // the error message after a break.
        int id;
        // Each break jumps past the return at the end of this block to the error path, so the
        // first missing id wins and later ids are never looked up. Example: if card3New is absent,
        // the six lookups before it succeed. When its lookup returns null, id still holds
        // R.id.card3New, and the exception names that id even if further ids are missing too.
        missingId: {
            // id is set before each lookup, not after, so at any break it already holds the id
            // that was not found. Lookups run in alphabetical order of field name, which decides
            // which missing id is reported first.
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // Cards are checked in ascending number, each plain card before its New twin.
            id = R.id.card1;
            CardView card1 = ViewBindings.findChildViewById(rootView, id);
            if (card1 == null) {
                break missingId;
            }

            id = R.id.card1New;
            CardView card1New = ViewBindings.findChildViewById(rootView, id);
            if (card1New == null) {
                break missingId;
            }

            id = R.id.card2;
            CardView card2 = ViewBindings.findChildViewById(rootView, id);
            if (card2 == null) {
                break missingId;
            }

            id = R.id.card2New;
            CardView card2New = ViewBindings.findChildViewById(rootView, id);
            if (card2New == null) {
                break missingId;
            }

            id = R.id.card3;
            CardView card3 = ViewBindings.findChildViewById(rootView, id);
            if (card3 == null) {
                break missingId;
            }

            id = R.id.card3New;
            CardView card3New = ViewBindings.findChildViewById(rootView, id);
            if (card3New == null) {
                break missingId;
            }

            id = R.id.card4;
            CardView card4 = ViewBindings.findChildViewById(rootView, id);
            if (card4 == null) {
                break missingId;
            }

            id = R.id.card4New;
            CardView card4New = ViewBindings.findChildViewById(rootView, id);
            if (card4New == null) {
                break missingId;
            }

            // The bonus views have no New counterparts, so this stretch checks three ids, not six.
            id = R.id.cardBonus1;
            TextView cardBonus1 = ViewBindings.findChildViewById(rootView, id);
            if (cardBonus1 == null) {
                break missingId;
            }

            id = R.id.cardBonus2;
            TextView cardBonus2 = ViewBindings.findChildViewById(rootView, id);
            if (cardBonus2 == null) {
                break missingId;
            }

            id = R.id.cardBonus3;
            TextView cardBonus3 = ViewBindings.findChildViewById(rootView, id);
            if (cardBonus3 == null) {
                break missingId;
            }

            id = R.id.cardContainer1;
            ConstraintLayout cardContainer1 = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer1 == null) {
                break missingId;
            }

            id = R.id.cardContainer1New;
            ConstraintLayout cardContainer1New = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer1New == null) {
                break missingId;
            }

            id = R.id.cardContainer2;
            ConstraintLayout cardContainer2 = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer2 == null) {
                break missingId;
            }

            id = R.id.cardContainer2New;
            ConstraintLayout cardContainer2New = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer2New == null) {
                break missingId;
            }

            id = R.id.cardContainer3;
            ConstraintLayout cardContainer3 = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer3 == null) {
                break missingId;
            }

            id = R.id.cardContainer3New;
            ConstraintLayout cardContainer3New = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer3New == null) {
                break missingId;
            }

            id = R.id.cardContainer4;
            ConstraintLayout cardContainer4 = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer4 == null) {
                break missingId;
            }

            id = R.id.cardContainer4New;
            ConstraintLayout cardContainer4New = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer4New == null) {
                break missingId;
            }

            id = R.id.cardDuration1;
            TextView cardDuration1 = ViewBindings.findChildViewById(rootView, id);
            if (cardDuration1 == null) {
                break missingId;
            }

            id = R.id.cardDuration1New;
            TextView cardDuration1New = ViewBindings.findChildViewById(rootView, id);
            if (cardDuration1New == null) {
                break missingId;
            }

            id = R.id.cardDuration2;
            TextView cardDuration2 = ViewBindings.findChildViewById(rootView, id);
            if (cardDuration2 == null) {
                break missingId;
            }

            id = R.id.cardDuration2New;
            TextView cardDuration2New = ViewBindings.findChildViewById(rootView, id);
            if (cardDuration2New == null) {
                break missingId;
            }

            id = R.id.cardDuration3;
            TextView cardDuration3 = ViewBindings.findChildViewById(rootView, id);
            if (cardDuration3 == null) {
                break missingId;
            }

            id = R.id.cardDuration3New;
            TextView cardDuration3New = ViewBindings.findChildViewById(rootView, id);
            if (cardDuration3New == null) {
                break missingId;
            }

            id = R.id.cardDuration4;
            TextView cardDuration4 = ViewBindings.findChildViewById(rootView, id);
            if (cardDuration4 == null) {
                break missingId;
            }

            id = R.id.cardDuration4New;
            TextView cardDuration4New = ViewBindings.findChildViewById(rootView, id);
            if (cardDuration4New == null) {
                break missingId;
            }

            id = R.id.cardPeriod1;
            TextView cardPeriod1 = ViewBindings.findChildViewById(rootView, id);
            if (cardPeriod1 == null) {
                break missingId;
            }

            id = R.id.cardPeriod1New;
            TextView cardPeriod1New = ViewBindings.findChildViewById(rootView, id);
            if (cardPeriod1New == null) {
                break missingId;
            }

            id = R.id.cardPeriod2;
            TextView cardPeriod2 = ViewBindings.findChildViewById(rootView, id);
            if (cardPeriod2 == null) {
                break missingId;
            }

            id = R.id.cardPeriod2New;
            TextView cardPeriod2New = ViewBindings.findChildViewById(rootView, id);
            if (cardPeriod2New == null) {
                break missingId;
            }

            id = R.id.cardPeriod3;
            TextView cardPeriod3 = ViewBindings.findChildViewById(rootView, id);
            if (cardPeriod3 == null) {
                break missingId;
            }

            id = R.id.cardPeriod3New;
            TextView cardPeriod3New = ViewBindings.findChildViewById(rootView, id);
            if (cardPeriod3New == null) {
                break missingId;
            }

            id = R.id.cardPeriod4;
            TextView cardPeriod4 = ViewBindings.findChildViewById(rootView, id);
            if (cardPeriod4 == null) {
                break missingId;
            }

            id = R.id.cardPeriod4New;
            TextView cardPeriod4New = ViewBindings.findChildViewById(rootView, id);
            if (cardPeriod4New == null) {
                break missingId;
            }

            id = R.id.cardPrice1;
            TextView cardPrice1 = ViewBindings.findChildViewById(rootView, id);
            if (cardPrice1 == null) {
                break missingId;
            }

            id = R.id.cardPrice1New;
            TextView cardPrice1New = ViewBindings.findChildViewById(rootView, id);
            if (cardPrice1New == null) {
                break missingId;
            }

            id = R.id.cardPrice2;
            TextView cardPrice2 = ViewBindings.findChildViewById(rootView, id);
            if (cardPrice2 == null) {
                break missingId;
            }

            id = R.id.cardPrice2New;
            TextView cardPrice2New = ViewBindings.findChildViewById(rootView, id);
            if (cardPrice2New == null) {
                break missingId;
            }

            id = R.id.cardPrice3;
            TextView cardPrice3 = ViewBindings.findChildViewById(rootView, id);
            if (cardPrice3 == null) {
                break missingId;
            }

            id = R.id.cardPrice3New;
            TextView cardPrice3New = ViewBindings.findChildViewById(rootView, id);
            if (cardPrice3New == null) {
                break missingId;
            }

            id = R.id.cardPrice4;
            TextView cardPrice4 = ViewBindings.findChildViewById(rootView, id);
            if (cardPrice4 == null) {
                break missingId;
            }

            id = R.id.cardPrice4New;
            TextView cardPrice4New = ViewBindings.findChildViewById(rootView, id);
            if (cardPrice4New == null) {
                break missingId;
            }

            // The single save view is checked after all the price views and before the standalone
            // views, which close the sequence.
            id = R.id.cardSave1New;
            TextView cardSave1New = ViewBindings.findChildViewById(rootView, id);
            if (cardSave1New == null) {
                break missingId;
            }

            // The target type comes from the local variable's declared type. A view of an
            // unrelated class under this id fails here with a ClassCastException, not with the
            // missing-id message.
            id = R.id.circleIndicator;
            CustomCircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circleIndicator == null) {
                break missingId;
            }

            id = R.id.coinsCount;
            TextView coinsCount = ViewBindings.findChildViewById(rootView, id);
            if (coinsCount == null) {
                break missingId;
            }

            id = R.id.creditTerms;
            TextView creditTerms = ViewBindings.findChildViewById(rootView, id);
            if (creditTerms == null) {
                break missingId;
            }

            id = R.id.creditsCards;
            ConstraintLayout creditsCards = ViewBindings.findChildViewById(rootView, id);
            if (creditsCards == null) {
                break missingId;
            }

            id = R.id.creditsCardsNew;
            ConstraintLayout creditsCardsNew = ViewBindings.findChildViewById(rootView, id);
            if (creditsCardsNew == null) {
                break missingId;
            }

            id = R.id.footerButton;
            MaterialButton footerButton = ViewBindings.findChildViewById(rootView, id);
            if (footerButton == null) {
                break missingId;
            }

            id = R.id.recurringText;
            TextView recurringText = ViewBindings.findChildViewById(rootView, id);
            if (recurringText == null) {
                break missingId;
            }

            id = R.id.slider;
            SmoothScrollViewPager slider = ViewBindings.findChildViewById(rootView, id);
            if (slider == null) {
                break missingId;
            }

            // The resource id slider_layout is spelled differently from the field sliderLayout, so
            // a text search for one spelling will not find the other.
            id = R.id.slider_layout;
            RelativeLayout sliderLayout = ViewBindings.findChildViewById(rootView, id);
            if (sliderLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast of rootView happens here, after
            // all child lookups, so a wrong root type appears as a ClassCastException only once
            // every id has been found.
            return new FrCreditsBinding((CoordinatorLayout) rootView, appBarLayout, card1, card1New,
                    card2, card2New, card3, card3New, card4, card4New, cardBonus1, cardBonus2,
                    cardBonus3, cardContainer1, cardContainer1New, cardContainer2, cardContainer2New,
                    cardContainer3, cardContainer3New, cardContainer4, cardContainer4New,
                    cardDuration1, cardDuration1New, cardDuration2, cardDuration2New, cardDuration3,
                    cardDuration3New, cardDuration4, cardDuration4New, cardPeriod1, cardPeriod1New,
                    cardPeriod2, cardPeriod2New, cardPeriod3, cardPeriod3New, cardPeriod4,
                    cardPeriod4New, cardPrice1, cardPrice1New, cardPrice2, cardPrice2New, cardPrice3,
                    cardPrice3New, cardPrice4, cardPrice4New, cardSave1New, circleIndicator,
                    coinsCount, creditTerms, creditsCards, creditsCardsNew, footerButton,
                    recurringText, slider, sliderLayout, toolbar);
        }
        // getResourceName turns the failed id into the package:type/entry form for the message,
        // e.g. "com.alrobex.dating:id/card2".
        String missingId = rootView.getResources().getResourceName(id);
        // Throws a NullPointerException carrying the resource name, instead of returning a binding
        // with a null field; concat joins the fixed prefix and the name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
