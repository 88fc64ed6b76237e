/*
 * Holds typed references to the views of the item_quick_matches layout, whose root is a CardView.
 * Callers get an instance from inflate, which builds the layout and passes its root to bind, or by
 * calling bind on an existing view. bind finds twenty views by id, one at a time, in a fixed
 * order. The first view it cannot find ends the search, and that view's resource name goes into a
 * NullPointerException. A returned binding therefore has every field non-null, and because the
 * fields are final they keep pointing at the same views for the life of the binding.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;
import com.alrobex.ui.views.IndefinitePagerIndicator;

public final class ItemQuickMatchesBinding implements ViewBinding {
    /**
     * The root given to bind and returned by getRoot; the twenty public fields are views found
     * beneath it.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView age;

    @NonNull
    public final View clickableLayer;

    /**
     * A child found by id under the CardView root, so it is a different object from getRoot().
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView education;

    @NonNull
    public final ImageView educationIcon;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view the layout lists as
     * its members, so changing it shows or hides those views together.
     */
    @NonNull
    public final Group groupPersonalInfo;

    @NonNull
    public final View leftClickableArea;

    @NonNull
    public final FrameLayout leftOverlay;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView occupation;

    @NonNull
    public final ImageView occupationIcon;

    @NonNull
    public final IndefinitePagerIndicator pageIndicator;

    @NonNull
    public final TextView photoCountInfo;

    @NonNull
    public final View photoGradient;

    @NonNull
    public final RecyclerView photosRecyclerView;

    @NonNull
    public final FrameLayout rewindOverlay;

    @NonNull
    public final View rightClickableArea;

    @NonNull
    public final FrameLayout rightOverlay;

    /**
     * A Space draws nothing; it only takes up room in the layout.
     */
    @NonNull
    public final Space spaceBottom;

    @NonNull
    public final ImageView userStatus;

    /**
     * Private, so instances come only from bind, which ensures every argument was found. The
     * arguments are stored in the same order they are looked up.
     */
    private ItemQuickMatchesBinding(@NonNull CardView rootView, @NonNull TextView age,
            @NonNull View clickableLayer, @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView education, @NonNull ImageView educationIcon,
            @NonNull Group groupPersonalInfo, @NonNull View leftClickableArea,
            @NonNull FrameLayout leftOverlay, @NonNull TextView name, @NonNull TextView occupation,
            @NonNull ImageView occupationIcon, @NonNull IndefinitePagerIndicator pageIndicator,
            @NonNull TextView photoCountInfo, @NonNull View photoGradient,
            @NonNull RecyclerView photosRecyclerView, @NonNull FrameLayout rewindOverlay,
            @NonNull View rightClickableArea, @NonNull FrameLayout rightOverlay,
            @NonNull Space spaceBottom, @NonNull ImageView userStatus) {
        this.rootView = rootView;
        this.age = age;
        this.clickableLayer = clickableLayer;
        this.constraintLayout = constraintLayout;
        this.education = education;
        this.educationIcon = educationIcon;
        this.groupPersonalInfo = groupPersonalInfo;
        this.leftClickableArea = leftClickableArea;
        this.leftOverlay = leftOverlay;
        this.name = name;
        this.occupation = occupation;
        this.occupationIcon = occupationIcon;
        this.pageIndicator = pageIndicator;
        this.photoCountInfo = photoCountInfo;
        this.photoGradient = photoGradient;
        this.photosRecyclerView = photosRecyclerView;
        this.rewindOverlay = rewindOverlay;
        this.rightClickableArea = rightClickableArea;
        this.rightOverlay = rightOverlay;
        this.spaceBottom = spaceBottom;
        this.userStatus = userStatus;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuickMatchesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null /* root */, false);
    }

    @NonNull
    public static ItemQuickMatchesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params to the inflater here. attachToRoot stays false, so the
        // view is added by the check below rather than by the inflater.
        View root = inflater.inflate(R.layout.item_quick_matches, parent, false);
        // Requires a non-null parent whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuickMatchesBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before the lookup, so after any break id holds the missing view's
        // id. For example, if age and clickableLayer are found but constraintLayout is not, the
        // block exits at that step and the message names constraintLayout, without checking the
        // seventeen later ids.
        missingId: {
            id = R.id.age;
            // findChildViewById is generic, so the assignment to TextView casts the result. A view
            // with this id but of another type throws ClassCastException here rather than
            // returning null.
            TextView age = ViewBindings.findChildViewById(rootView, id);
            if (age == null) {
                break missingId;
            }

            id = R.id.clickableLayer;
            View clickableLayer = ViewBindings.findChildViewById(rootView, id);
            if (clickableLayer == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.education;
            TextView education = ViewBindings.findChildViewById(rootView, id);
            if (education == null) {
                break missingId;
            }

            id = R.id.educationIcon;
            ImageView educationIcon = ViewBindings.findChildViewById(rootView, id);
            if (educationIcon == null) {
                break missingId;
            }

            id = R.id.groupPersonalInfo;
            Group groupPersonalInfo = ViewBindings.findChildViewById(rootView, id);
            if (groupPersonalInfo == null) {
                break missingId;
            }

            id = R.id.leftClickableArea;
            View leftClickableArea = ViewBindings.findChildViewById(rootView, id);
            if (leftClickableArea == null) {
                break missingId;
            }

            // Some ids in this layout use underscores, such as left_overlay, while the field names
            // are camel case; the lookup must use the id as spelled in R.id.
            id = R.id.left_overlay;
            FrameLayout leftOverlay = ViewBindings.findChildViewById(rootView, id);
            if (leftOverlay == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.occupation;
            TextView occupation = ViewBindings.findChildViewById(rootView, id);
            if (occupation == null) {
                break missingId;
            }

            id = R.id.occupationIcon;
            ImageView occupationIcon = ViewBindings.findChildViewById(rootView, id);
            if (occupationIcon == null) {
                break missingId;
            }

            id = R.id.pageIndicator;
            IndefinitePagerIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }

            id = R.id.photoCountInfo;
            TextView photoCountInfo = ViewBindings.findChildViewById(rootView, id);
            if (photoCountInfo == null) {
                break missingId;
            }

            id = R.id.photoGradient;
            View photoGradient = ViewBindings.findChildViewById(rootView, id);
            if (photoGradient == null) {
                break missingId;
            }

            id = R.id.photosRecyclerView;
            // Found like the others; only the RecyclerView reference is stored, and nothing in
            // this class sets its adapter or layout manager.
            RecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (photosRecyclerView == null) {
                break missingId;
            }

            id = R.id.rewind_overlay;
            FrameLayout rewindOverlay = ViewBindings.findChildViewById(rootView, id);
            if (rewindOverlay == null) {
                break missingId;
            }

            id = R.id.rightClickableArea;
            View rightClickableArea = ViewBindings.findChildViewById(rootView, id);
            if (rightClickableArea == null) {
                break missingId;
            }

            id = R.id.right_overlay;
            FrameLayout rightOverlay = ViewBindings.findChildViewById(rootView, id);
            if (rightOverlay == null) {
                break missingId;
            }

            id = R.id.spaceBottom;
            Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom == null) {
                break missingId;
            }

            id = R.id.userStatus;
            ImageView userStatus = ViewBindings.findChildViewById(rootView, id);
            if (userStatus == null) {
                break missingId;
            }

            // The cast requires the root to be a CardView; any other root type throws
            // ClassCastException even though every child was found.
            return new ItemQuickMatchesBinding((CardView) rootView, age, clickableLayer,
                    constraintLayout, education, educationIcon, groupPersonalInfo,
                    leftClickableArea, leftOverlay, name, occupation, occupationIcon, pageIndicator,
                    photoCountInfo, photoGradient, photosRecyclerView, rewindOverlay,
                    rightClickableArea, rightOverlay, spaceBottom, userStatus);
        }
        // getResourceName expands id into its full resource name, such as
        // package:id/pageIndicator, so the message names the missing view instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
