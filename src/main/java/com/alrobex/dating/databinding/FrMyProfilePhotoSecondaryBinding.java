/*
 * Binds the secondary my-profile photo layout, whose root is a ConstraintLayout holding an
 * add-photo image and card, eight photo images each with its own CardView container, and eight
 * private images, and exposes each of those 26 child views as a final field. Both inflate
 * overloads inflate the layout resource and pass its root to bind, and bind can also be called
 * directly on an existing view tree. bind resolves every child by id in a fixed order and builds
 * the binding only when all 26 are found. After construction nothing changes, and the root is
 * reached only through getRoot.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrobex.dating.R;

/**
 * Every field is assigned once in the private constructor, so an instance keeps pointing at the
 * views it was bound to; a freshly inflated layout needs a new instance from inflate or bind.
 */
public final class FrMyProfilePhotoSecondaryBinding implements ViewBinding {
    /**
     * Held as its concrete ConstraintLayout type so getRoot can narrow the ViewBinding return
     * type; bind casts the view it receives to this type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView addPhoto;

    /**
     * photo1 through photo8 pair by number with photo1Container through photo8Container; each
     * image and each card comes from its own id lookup, so the binding does not tie an image to
     * its card beyond the shared number in the name.
     */
    @NonNull
    public final ImageView photo1;

    @NonNull
    public final CardView photo1Container;

    @NonNull
    public final ImageView photo2;

    @NonNull
    public final CardView photo2Container;

    @NonNull
    public final ImageView photo3;

    @NonNull
    public final CardView photo3Container;

    @NonNull
    public final ImageView photo4;

    @NonNull
    public final CardView photo4Container;

    @NonNull
    public final ImageView photo5;

    @NonNull
    public final CardView photo5Container;

    @NonNull
    public final ImageView photo6;

    @NonNull
    public final CardView photo6Container;

    @NonNull
    public final ImageView photo7;

    @NonNull
    public final CardView photo7Container;

    @NonNull
    public final ImageView photo8;

    @NonNull
    public final CardView photo8Container;

    /**
     * The add slot's card is the only container not numbered, and it is looked up between
     * photo8Container and private1.
     */
    @NonNull
    public final CardView photoAddContainer;

    /**
     * private1 through private8 are plain ImageView references, one per photo number; the binding
     * keeps no visibility or content state for them.
     */
    @NonNull
    public final ImageView private1;

    @NonNull
    public final ImageView private2;

    @NonNull
    public final ImageView private3;

    @NonNull
    public final ImageView private4;

    @NonNull
    public final ImageView private5;

    @NonNull
    public final ImageView private6;

    @NonNull
    public final ImageView private7;

    @NonNull
    public final ImageView private8;

    private FrMyProfilePhotoSecondaryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView addPhoto, @NonNull ImageView photo1,
            @NonNull CardView photo1Container, @NonNull ImageView photo2,
            @NonNull CardView photo2Container, @NonNull ImageView photo3,
            @NonNull CardView photo3Container, @NonNull ImageView photo4,
            @NonNull CardView photo4Container, @NonNull ImageView photo5,
            @NonNull CardView photo5Container, @NonNull ImageView photo6,
            @NonNull CardView photo6Container, @NonNull ImageView photo7,
            @NonNull CardView photo7Container, @NonNull ImageView photo8,
            @NonNull CardView photo8Container, @NonNull CardView photoAddContainer,
            @NonNull ImageView private1, @NonNull ImageView private2, @NonNull ImageView private3,
            @NonNull ImageView private4, @NonNull ImageView private5, @NonNull ImageView private6,
            @NonNull ImageView private7, @NonNull ImageView private8) {
        this.rootView = rootView;
        this.addPhoto = addPhoto;
        this.photo1 = photo1;
        this.photo1Container = photo1Container;
        this.photo2 = photo2;
        this.photo2Container = photo2Container;
        this.photo3 = photo3;
        this.photo3Container = photo3Container;
        this.photo4 = photo4;
        this.photo4Container = photo4Container;
        this.photo5 = photo5;
        this.photo5Container = photo5Container;
        this.photo6 = photo6;
        this.photo6Container = photo6Container;
        this.photo7 = photo7;
        this.photo7Container = photo7Container;
        this.photo8 = photo8;
        this.photo8Container = photo8Container;
        this.photoAddContainer = photoAddContainer;
        this.private1 = private1;
        this.private2 = private2;
        this.private3 = private3;
        this.private4 = private4;
        this.private5 = private5;
        this.private6 = private6;
        this.private7 = private7;
        this.private8 = private8;
    }

    /**
     * Returns the same ConstraintLayout that bind received, the view to place in a hierarchy.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflater has no parent to build layout params from for the root
     * and the view stays detached until the caller adds it.
     */
    @NonNull
    public static FrMyProfilePhotoSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrMyProfilePhotoSecondaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the inflater uses parent only for layout params; attaching
        // happens once, through the explicit addView below, and only when requested.
        View root = inflater.inflate(R.layout.fr_my_profile_photo_secondary, parent, false);
        // With attachToParent true, parent must be non-null because addView is called on it
        // directly; with false, a null parent is accepted.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing child id throws while the root is already
        // added to parent.
        return bind(root);
    }

    /**
     * Accepts any view tree whose root is a ConstraintLayout containing these ids, including one
     * inflated elsewhere; findChildViewById searches beneath the root's children, so the root's
     * own id is never matched.
     */
    @NonNull
    public static FrMyProfilePhotoSecondaryBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The block ends in a return, so any code after it is reached only through a break, with
        // id set to the lookup that failed.
        missingId: {
            // The lookups run from addPhoto, then photo1 and photo1Container, on through private8;
            // if both photo2 and private5 are absent, only photo2 is reported.
            id = R.id.addPhoto;
            // findChildViewById is generic, so a view with this id that is not an ImageView fails
            // here with ClassCastException rather than through the missing-id path.
            ImageView addPhoto = ViewBindings.findChildViewById(rootView, id);
            if (addPhoto == null) {
                break missingId;
            }

            id = R.id.photo1;
            ImageView photo1 = ViewBindings.findChildViewById(rootView, id);
            if (photo1 == null) {
                break missingId;
            }

            id = R.id.photo1Container;
            // The same cast rule holds for every CardView container: a view of another type under
            // this id throws instead of breaking out.
            CardView photo1Container = ViewBindings.findChildViewById(rootView, id);
            if (photo1Container == null) {
                break missingId;
            }

            id = R.id.photo2;
            ImageView photo2 = ViewBindings.findChildViewById(rootView, id);
            if (photo2 == null) {
                break missingId;
            }

            id = R.id.photo2Container;
            CardView photo2Container = ViewBindings.findChildViewById(rootView, id);
            if (photo2Container == null) {
                break missingId;
            }

            id = R.id.photo3;
            ImageView photo3 = ViewBindings.findChildViewById(rootView, id);
            if (photo3 == null) {
                break missingId;
            }

            id = R.id.photo3Container;
            CardView photo3Container = ViewBindings.findChildViewById(rootView, id);
            if (photo3Container == null) {
                break missingId;
            }

            id = R.id.photo4;
            ImageView photo4 = ViewBindings.findChildViewById(rootView, id);
            if (photo4 == null) {
                break missingId;
            }

            id = R.id.photo4Container;
            CardView photo4Container = ViewBindings.findChildViewById(rootView, id);
            if (photo4Container == null) {
                break missingId;
            }

            id = R.id.photo5;
            ImageView photo5 = ViewBindings.findChildViewById(rootView, id);
            if (photo5 == null) {
                break missingId;
            }

            id = R.id.photo5Container;
            CardView photo5Container = ViewBindings.findChildViewById(rootView, id);
            if (photo5Container == null) {
                break missingId;
            }

            id = R.id.photo6;
            ImageView photo6 = ViewBindings.findChildViewById(rootView, id);
            if (photo6 == null) {
                break missingId;
            }

            id = R.id.photo6Container;
            CardView photo6Container = ViewBindings.findChildViewById(rootView, id);
            if (photo6Container == null) {
                break missingId;
            }

            id = R.id.photo7;
            ImageView photo7 = ViewBindings.findChildViewById(rootView, id);
            if (photo7 == null) {
                break missingId;
            }

            id = R.id.photo7Container;
            CardView photo7Container = ViewBindings.findChildViewById(rootView, id);
            if (photo7Container == null) {
                break missingId;
            }

            id = R.id.photo8;
            ImageView photo8 = ViewBindings.findChildViewById(rootView, id);
            if (photo8 == null) {
                break missingId;
            }

            id = R.id.photo8Container;
            CardView photo8Container = ViewBindings.findChildViewById(rootView, id);
            if (photo8Container == null) {
                break missingId;
            }

            // Checked after all eight photo containers, so a layout missing both photo8Container
            // and photoAddContainer reports photo8Container.
            id = R.id.photoAddContainer;
            CardView photoAddContainer = ViewBindings.findChildViewById(rootView, id);
            if (photoAddContainer == null) {
                break missingId;
            }

            id = R.id.private1;
            ImageView private1 = ViewBindings.findChildViewById(rootView, id);
            if (private1 == null) {
                break missingId;
            }

            id = R.id.private2;
            ImageView private2 = ViewBindings.findChildViewById(rootView, id);
            if (private2 == null) {
                break missingId;
            }

            id = R.id.private3;
            ImageView private3 = ViewBindings.findChildViewById(rootView, id);
            if (private3 == null) {
                break missingId;
            }

            id = R.id.private4;
            ImageView private4 = ViewBindings.findChildViewById(rootView, id);
            if (private4 == null) {
                break missingId;
            }

            id = R.id.private5;
            ImageView private5 = ViewBindings.findChildViewById(rootView, id);
            if (private5 == null) {
                break missingId;
            }

            id = R.id.private6;
            ImageView private6 = ViewBindings.findChildViewById(rootView, id);
            if (private6 == null) {
                break missingId;
            }

            id = R.id.private7;
            ImageView private7 = ViewBindings.findChildViewById(rootView, id);
            if (private7 == null) {
                break missingId;
            }

            id = R.id.private8;
            ImageView private8 = ViewBindings.findChildViewById(rootView, id);
            if (private8 == null) {
                break missingId;
            }

            // The cast of the root comes only after all 26 children are found, so a root of
            // another type throws ClassCastException only when every id is present.
            return new FrMyProfilePhotoSecondaryBinding((ConstraintLayout) rootView, addPhoto,
                    photo1, photo1Container, photo2, photo2Container, photo3, photo3Container,
                    photo4, photo4Container, photo5, photo5Container, photo6, photo6Container,
                    photo7, photo7Container, photo8, photo8Container, photoAddContainer, private1,
                    private2, private3, private4, private5, private6, private7, private8);
        }
        // getResourceName expands the int id into its package:type/entry form; with photo3
        // missing, the message ends in id/photo3.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException, not as an inflation error, so code that
        // handles a failed bind has to catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
