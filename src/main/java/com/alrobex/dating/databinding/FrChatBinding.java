/*
 * Holds a direct reference to each named child view of the fr_chat layout, so screen code reads
 * fields instead of searching the tree itself. The two inflate methods build the view tree from
 * R.layout.fr_chat and pass its root to bind. bind looks up every child by id under that root and
 * wraps the two included sub-layouts in their own binding objects. It builds the binding only when
 * every lookup succeeds; otherwise it throws with the id that was not found. All fields are final
 * and set once by the private constructor, so a binding never points at different views after it
 * is created.
 */
package com.alrobex.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.alrobex.dating.R;
import com.alrobex.ui.views.MessageSender;
import com.alrobex.ui.views.SmartRepliesGroup;
import com.alrobex.ui.views.SmartReplyHintView;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;

/**
 * Instances come only from inflate or bind, because the constructor is private; a caller never
 * supplies views one at a time. The outermost view is reached through getRoot, while each public
 * field exposes one descendant found by its id.
 */
public final class FrChatBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot. It is not the same view as the public field root,
   * which is a ConstraintLayout found by the id root somewhere below this CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout2;

  @NonNull
  public final ConstraintLayout chatCreditsLayout;

  @NonNull
  public final LinearLayout chatPlug;

  @NonNull
  public final SmartRepliesGroup chipGroup;

  @NonNull
  public final HorizontalScrollView chipsContainer;

  @NonNull
  public final ImageView clearSearchGif;

  @NonNull
  public final ImageView closeGifPanel;

  @NonNull
  public final TextView coinsLabel1;

  @NonNull
  public final TextView coinsLabel2;

  @NonNull
  public final TextView coinsLabel3;

  /**
   * Declared with the plain View type, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerInput;

  @NonNull
  public final TextInputEditText editorSearchGif;

  @NonNull
  public final LinearLayout emptyMessagesLayout;

  /**
   * Holds a binding object for an included sub-layout, not a view. Its top-level view is reached
   * through that binding's own getRoot, and its children through that binding's fields.
   */
  @NonNull
  public final LayoutChatEmptyMessagesTopBinding emptyMessagesLayoutTop;

  /**
   * A second included sub-layout held the same way, as a binding object built from the view found
   * by its id.
   */
  @NonNull
  public final LayoutChatEmptyMessagesTopBigPhotoBinding emptyMessagesLayoutTopBigPhoto;

  @NonNull
  public final TextView freeGiftLabel;

  @NonNull
  public final ConstraintLayout freeMessagesLayout;

  @NonNull
  public final TextView freeMessagesNumber;

  @NonNull
  public final TextView freeMessagesText;

  @NonNull
  public final MaterialButton getCreditsBtn;

  /**
   * Typed as a TextView even though its name ends in Layout, so it can be given text but cannot
   * hold child views.
   */
  @NonNull
  public final TextView getMoreMessagesLayout;

  @NonNull
  public final FrameLayout gifPanel;

  @NonNull
  public final ImageView gift1;

  @NonNull
  public final ImageView gift2;

  @NonNull
  public final ImageView gift3;

  @NonNull
  public final ConstraintLayout giftsContainer;

  @NonNull
  public final TextView giftsHeader;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView maxChars;

  @NonNull
  public final LinearLayout messageInput;

  /**
   * A custom view type from the project's UI package; bind only checks that a view with this id
   * exists and assigns it to this type.
   */
  @NonNull
  public final MessageSender messageSender;

  @NonNull
  public final ConstraintLayout messagesPlug;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView reasonFaved;

  @NonNull
  public final LinearLayout reasonFavedLayout;

  @NonNull
  public final TextView reasonInterests;

  @NonNull
  public final LinearLayout reasonInterestsLayout;

  @NonNull
  public final TextView reasonLiked;

  @NonNull
  public final LinearLayout reasonLikedLayout;

  @NonNull
  public final TextView reasonWinked;

  @NonNull
  public final LinearLayout reasonWinkedLayout;

  @NonNull
  public final TextView reasonsHeader;

  @NonNull
  public final FrameLayout recyclerContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Separate from recyclerView above; each is found by its own id, so code must pick the right
   * field when setting adapters.
   */
  @NonNull
  public final DraggableRecyclerView recyclerViewGif;

  /**
   * Found by the id root and unrelated to getRoot. getRoot returns the outer CoordinatorLayout,
   * and this field is a ConstraintLayout inside it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout searchGifLayout;

  @NonNull
  public final ImageView searchGiphy;

  @NonNull
  public final ImageView sendGift;

  @NonNull
  public final ImageView sendPhoto;

  @NonNull
  public final SmartReplyHintView smartReplyHint;

  @NonNull
  public final MaterialButton specialOfferBtn;

  @NonNull
  public final FrameLayout specialOfferBtnLayout;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView titleCredits;

  /**
   * Like getMoreMessagesLayout, this is a TextView; the FrameLayout that wraps it is the separate
   * field viewNextMatchesLayout.
   */
  @NonNull
  public final TextView viewNextMatches;

  @NonNull
  public final FrameLayout viewNextMatchesLayout;

  /**
   * Only bind calls this constructor. Many parameters share a type, such as several TextView and
   * ImageView ones, so the argument order in bind must match this list exactly. Swapping two of
   * the same type would still compile but would wire each field to the wrong view.
   */
  private FrChatBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout2,
      @NonNull ConstraintLayout chatCreditsLayout, @NonNull LinearLayout chatPlug,
      @NonNull SmartRepliesGroup chipGroup, @NonNull HorizontalScrollView chipsContainer,
      @NonNull ImageView clearSearchGif, @NonNull ImageView closeGifPanel,
      @NonNull TextView coinsLabel1, @NonNull TextView coinsLabel2, @NonNull TextView coinsLabel3,
      @NonNull View dividerInput, @NonNull TextInputEditText editorSearchGif,
      @NonNull LinearLayout emptyMessagesLayout,
      @NonNull LayoutChatEmptyMessagesTopBinding emptyMessagesLayoutTop,
      @NonNull LayoutChatEmptyMessagesTopBigPhotoBinding emptyMessagesLayoutTopBigPhoto,
      @NonNull TextView freeGiftLabel, @NonNull ConstraintLayout freeMessagesLayout,
      @NonNull TextView freeMessagesNumber, @NonNull TextView freeMessagesText,
      @NonNull MaterialButton getCreditsBtn, @NonNull TextView getMoreMessagesLayout,
      @NonNull FrameLayout gifPanel, @NonNull ImageView gift1, @NonNull ImageView gift2,
      @NonNull ImageView gift3, @NonNull ConstraintLayout giftsContainer,
      @NonNull TextView giftsHeader, @NonNull TextView header, @NonNull TextView maxChars,
      @NonNull LinearLayout messageInput, @NonNull MessageSender messageSender,
      @NonNull ConstraintLayout messagesPlug, @NonNull NestedScrollView nestedScrollView,
      @NonNull FrameLayout overlay, @NonNull ImageView photo, @NonNull TextView reasonFaved,
      @NonNull LinearLayout reasonFavedLayout, @NonNull TextView reasonInterests,
      @NonNull LinearLayout reasonInterestsLayout, @NonNull TextView reasonLiked,
      @NonNull LinearLayout reasonLikedLayout, @NonNull TextView reasonWinked,
      @NonNull LinearLayout reasonWinkedLayout, @NonNull TextView reasonsHeader,
      @NonNull FrameLayout recyclerContainer, @NonNull RecyclerView recyclerView,
      @NonNull DraggableRecyclerView recyclerViewGif, @NonNull ConstraintLayout root,
      @NonNull LinearLayout searchGifLayout, @NonNull ImageView searchGiphy,
      @NonNull ImageView sendGift, @NonNull ImageView sendPhoto,
      @NonNull SmartReplyHintView smartReplyHint, @NonNull MaterialButton specialOfferBtn,
      @NonNull FrameLayout specialOfferBtnLayout, @NonNull TextView timer,
      @NonNull TextView timestamp, @NonNull TextView titleCredits,
      @NonNull TextView viewNextMatches, @NonNull FrameLayout viewNextMatchesLayout) {
    // Each parameter is stored unchanged into the field of the same name. No checks run here,
    // because bind has already ensured that none of the values is null.
    this.rootView = rootView;
    this.appBarLayout2 = appBarLayout2;
    this.chatCreditsLayout = chatCreditsLayout;
    this.chatPlug = chatPlug;
    this.chipGroup = chipGroup;
    this.chipsContainer = chipsContainer;
    this.clearSearchGif = clearSearchGif;
    this.closeGifPanel = closeGifPanel;
    this.coinsLabel1 = coinsLabel1;
    this.coinsLabel2 = coinsLabel2;
    this.coinsLabel3 = coinsLabel3;
    this.dividerInput = dividerInput;
    this.editorSearchGif = editorSearchGif;
    this.emptyMessagesLayout = emptyMessagesLayout;
    this.emptyMessagesLayoutTop = emptyMessagesLayoutTop;
    this.emptyMessagesLayoutTopBigPhoto = emptyMessagesLayoutTopBigPhoto;
    this.freeGiftLabel = freeGiftLabel;
    this.freeMessagesLayout = freeMessagesLayout;
    this.freeMessagesNumber = freeMessagesNumber;
    this.freeMessagesText = freeMessagesText;
    this.getCreditsBtn = getCreditsBtn;
    this.getMoreMessagesLayout = getMoreMessagesLayout;
    this.gifPanel = gifPanel;
    this.gift1 = gift1;
    this.gift2 = gift2;
    this.gift3 = gift3;
    this.giftsContainer = giftsContainer;
    this.giftsHeader = giftsHeader;
    this.header = header;
    this.maxChars = maxChars;
    this.messageInput = messageInput;
    this.messageSender = messageSender;
    this.messagesPlug = messagesPlug;
    this.nestedScrollView = nestedScrollView;
    this.overlay = overlay;
    this.photo = photo;
    this.reasonFaved = reasonFaved;
    this.reasonFavedLayout = reasonFavedLayout;
    this.reasonInterests = reasonInterests;
    this.reasonInterestsLayout = reasonInterestsLayout;
    this.reasonLiked = reasonLiked;
    this.reasonLikedLayout = reasonLikedLayout;
    this.reasonWinked = reasonWinked;
    this.reasonWinkedLayout = reasonWinkedLayout;
    this.reasonsHeader = reasonsHeader;
    this.recyclerContainer = recyclerContainer;
    this.recyclerView = recyclerView;
    this.recyclerViewGif = recyclerViewGif;
    this.root = root;
    this.searchGifLayout = searchGifLayout;
    this.searchGiphy = searchGiphy;
    this.sendGift = sendGift;
    this.sendPhoto = sendPhoto;
    this.smartReplyHint = smartReplyHint;
    this.specialOfferBtn = specialOfferBtn;
    this.specialOfferBtnLayout = specialOfferBtnLayout;
    this.timer = timer;
    this.timestamp = timestamp;
    this.titleCredits = titleCredits;
    this.viewNextMatches = viewNextMatches;
    this.viewNextMatchesLayout = viewNextMatchesLayout;
  }

  /**
   * The ViewBinding interface declares a View return type, and this override narrows it to
   * CoordinatorLayout. That is the same object bind received and cast, so it is what a caller
   * attaches to a window or returns from a fragment's view creation.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that builds the tree with no parent and does not attach it.
   */
  @NonNull
  public static FrChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent to build layout params from, so the
    // layout_ attributes on the XML root are not applied until the view is later added to a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it to create fitting layout params for the new root,
   * even when attachToParent is false. A null parent is allowed only together with false.
   */
  @NonNull
  public static FrChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false here and attaches in the next step instead, so the inflater returns the
    // layout's own root rather than the parent. bind needs that root, because it casts it to
    // CoordinatorLayout and searches below it.
    View root = inflater.inflate(R.layout.fr_chat, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then calls addView on parent directly. So true
      // needs a non-null parent.
      parent.addView(root);
    }
    // Inflating and binding happen as one step. If the layout lacks any required id, bind throws
    // before the caller gets a binding, even though the view may already have been added to the
    // parent above.
    return bind(root);
  }

  /**
   * Works on any view that is the root of an fr_chat tree, whether it was inflated here or
   * elsewhere. The argument must be a CoordinatorLayout, because the final step casts it. Every
   * lookup searches the descendants of this view, and a null result for any id ends the method
   * with an exception instead of a partial binding.
   */
  @NonNull
  public static FrChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A labeled block used as a single exit for failure. Every break jumps past the return at the
    // end of the block to the error code below it, and at that point id still holds the last id
    // tried.
    missingId: {
      // The id is stored before each lookup so that, if the lookup returns null, the error path
      // reports this exact id. The same store-then-look pattern repeats for every child below.
      id = R.id.appBarLayout2;
      AppBarLayout appBarLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout2 == null) {
        break missingId;
      }

      id = R.id.chatCreditsLayout;
      ConstraintLayout chatCreditsLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatCreditsLayout == null) {
        break missingId;
      }

      id = R.id.chatPlug;
      LinearLayout chatPlug = ViewBindings.findChildViewById(rootView, id);
      if (chatPlug == null) {
        break missingId;
      }

      // Lookups use the resource id names from the layout, such as chip_group, which do not always
      // match the field spelling, such as chipGroup. A renamed id in the layout must be renamed
      // here as well.
      id = R.id.chip_group;
      SmartRepliesGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chips_container;
      HorizontalScrollView chipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipsContainer == null) {
        break missingId;
      }

      id = R.id.clear_search_gif;
      ImageView clearSearchGif = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchGif == null) {
        break missingId;
      }

      id = R.id.close_gif_panel;
      ImageView closeGifPanel = ViewBindings.findChildViewById(rootView, id);
      if (closeGifPanel == null) {
        break missingId;
      }

      id = R.id.coins_label_1;
      TextView coinsLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (coinsLabel1 == null) {
        break missingId;
      }

      id = R.id.coins_label_2;
      TextView coinsLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (coinsLabel2 == null) {
        break missingId;
      }

      id = R.id.coins_label_3;
      TextView coinsLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (coinsLabel3 == null) {
        break missingId;
      }

      id = R.id.dividerInput;
      View dividerInput = ViewBindings.findChildViewById(rootView, id);
      if (dividerInput == null) {
        break missingId;
      }

      id = R.id.editor_search_gif;
      TextInputEditText editorSearchGif = ViewBindings.findChildViewById(rootView, id);
      if (editorSearchGif == null) {
        break missingId;
      }

      id = R.id.empty_messages_layout;
      LinearLayout emptyMessagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessagesLayout == null) {
        break missingId;
      }

      // For an included layout, the lookup finds the include's top view by the id set on the
      // include tag. That view is then handed to the include's own binding class.
      id = R.id.empty_messages_layout_top;
      View emptyMessagesLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessagesLayoutTop == null) {
        break missingId;
      }
      // The binding built from the found view is what gets stored, so the field gives typed access
      // into the sub-layout instead of a raw View.
      LayoutChatEmptyMessagesTopBinding binding_emptyMessagesLayoutTop = LayoutChatEmptyMessagesTopBinding.bind(emptyMessagesLayoutTop);

      // Same include handling as the block above. Both included sub-layouts must be present,
      // because each one is looked up as a required view.
      id = R.id.empty_messages_layout_top_big_photo;
      View emptyMessagesLayoutTopBigPhoto = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessagesLayoutTopBigPhoto == null) {
        break missingId;
      }
      // Stored in a separate local variable so that the name emptyMessagesLayoutTopBigPhoto can
      // keep the raw View while this variable holds its binding.
      LayoutChatEmptyMessagesTopBigPhotoBinding binding_emptyMessagesLayoutTopBigPhoto = LayoutChatEmptyMessagesTopBigPhotoBinding.bind(emptyMessagesLayoutTopBigPhoto);

      id = R.id.free_gift_label;
      TextView freeGiftLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeGiftLabel == null) {
        break missingId;
      }

      id = R.id.freeMessagesLayout;
      ConstraintLayout freeMessagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeMessagesLayout == null) {
        break missingId;
      }

      id = R.id.freeMessagesNumber;
      TextView freeMessagesNumber = ViewBindings.findChildViewById(rootView, id);
      if (freeMessagesNumber == null) {
        break missingId;
      }

      id = R.id.freeMessagesText;
      TextView freeMessagesText = ViewBindings.findChildViewById(rootView, id);
      if (freeMessagesText == null) {
        break missingId;
      }

      id = R.id.getCreditsBtn;
      MaterialButton getCreditsBtn = ViewBindings.findChildViewById(rootView, id);
      if (getCreditsBtn == null) {
        break missingId;
      }

      id = R.id.getMoreMessagesLayout;
      TextView getMoreMessagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (getMoreMessagesLayout == null) {
        break missingId;
      }

      id = R.id.gif_panel;
      FrameLayout gifPanel = ViewBindings.findChildViewById(rootView, id);
      if (gifPanel == null) {
        break missingId;
      }

      // From here on, the lookup and the null check are joined into one condition by assignment.
      // This behaves the same as the separate statements used above: the variable is set, then
      // tested, and null leads to the break.
      id = R.id.gift1;
      ImageView gift1;
      if ((gift1 = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.gift2;
      ImageView gift2;
      if ((gift2 = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.gift3;
      ImageView gift3;
      if ((gift3 = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.gifts_container;
      ConstraintLayout giftsContainer;
      if ((giftsContainer = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.gifts_header;
      TextView giftsHeader;
      if ((giftsHeader = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header;
      if ((header = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.maxChars;
      TextView maxChars;
      if ((maxChars = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.messageInput;
      LinearLayout messageInput;
      if ((messageInput = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.message_sender;
      MessageSender messageSender;
      if ((messageSender = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.messagesPlug;
      ConstraintLayout messagesPlug;
      if ((messagesPlug = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView;
      if ((nestedScrollView = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay;
      if ((overlay = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo;
      if ((photo = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.reason_faved;
      TextView reasonFaved;
      if ((reasonFaved = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.reason_faved_layout;
      LinearLayout reasonFavedLayout;
      if ((reasonFavedLayout = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.reason_interests;
      TextView reasonInterests;
      if ((reasonInterests = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.reason_interests_layout;
      LinearLayout reasonInterestsLayout;
      if ((reasonInterestsLayout = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.reason_liked;
      TextView reasonLiked;
      if ((reasonLiked = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.reason_liked_layout;
      LinearLayout reasonLikedLayout;
      if ((reasonLikedLayout = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.reason_winked;
      TextView reasonWinked;
      if ((reasonWinked = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.reason_winked_layout;
      LinearLayout reasonWinkedLayout;
      if ((reasonWinkedLayout = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.reasons_header;
      TextView reasonsHeader;
      if ((reasonsHeader = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.recycler_container;
      FrameLayout recyclerContainer;
      if ((recyclerContainer = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView;
      if ((recyclerView = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.recycler_view_gif;
      DraggableRecyclerView recyclerViewGif;
      if ((recyclerViewGif = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      // Finds a descendant whose id is root. This is a different view from the rootView argument,
      // so a layout that drops this id fails here even though the outer root exists.
      id = R.id.root;
      ConstraintLayout root;
      if ((root = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.search_gif_layout;
      LinearLayout searchGifLayout;
      if ((searchGifLayout = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.search_giphy;
      ImageView searchGiphy;
      if ((searchGiphy = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.send_gift;
      ImageView sendGift;
      if ((sendGift = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.send_photo;
      ImageView sendPhoto;
      if ((sendPhoto = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.smartReplyHint;
      SmartReplyHintView smartReplyHint;
      if ((smartReplyHint = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.specialOfferBtn;
      MaterialButton specialOfferBtn;
      if ((specialOfferBtn = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.specialOfferBtnLayout;
      FrameLayout specialOfferBtnLayout;
      if ((specialOfferBtnLayout = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer;
      if ((timer = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp;
      if ((timestamp = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.titleCredits;
      TextView titleCredits;
      if ((titleCredits = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      id = R.id.view_next_matches;
      TextView viewNextMatches;
      if ((viewNextMatches = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the next line means that every id above
      // resolved to a non-null view.
      id = R.id.view_next_matches_layout;
      FrameLayout viewNextMatchesLayout;
      if ((viewNextMatchesLayout = ViewBindings.findChildViewById(rootView, id)) == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout throws a ClassCastException if the root of the given tree is
      // some other type. The argument list follows the constructor's parameter order one to one,
      // with the two include bindings in place of their raw views.
      return new FrChatBinding((CoordinatorLayout) rootView, appBarLayout2, chatCreditsLayout,
          chatPlug, chipGroup, chipsContainer, clearSearchGif, closeGifPanel, coinsLabel1,
          coinsLabel2, coinsLabel3, dividerInput, editorSearchGif, emptyMessagesLayout,
          binding_emptyMessagesLayoutTop, binding_emptyMessagesLayoutTopBigPhoto, freeGiftLabel,
          freeMessagesLayout, freeMessagesNumber, freeMessagesText, getCreditsBtn,
          getMoreMessagesLayout, gifPanel, gift1, gift2, gift3, giftsContainer, giftsHeader, header,
          maxChars, messageInput, messageSender, messagesPlug, nestedScrollView, overlay, photo,
          reasonFaved, reasonFavedLayout, reasonInterests, reasonInterestsLayout, reasonLiked,
          reasonLikedLayout, reasonWinked, reasonWinkedLayout, reasonsHeader, recyclerContainer,
          recyclerView, recyclerViewGif, root, searchGifLayout, searchGiphy, sendGift, sendPhoto,
          smartReplyHint, specialOfferBtn, specialOfferBtnLayout, timer, timestamp, titleCredits,
          viewNextMatches, viewNextMatchesLayout);
    }
    // getResourceName turns the int into package:type/name form. For example, if timer is absent
    // the message ends with "com.alrobex.dating:id/timer".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException and not returned as null, so a caller cannot receive a
    // binding with missing fields. The message joins a fixed prefix with the resolved resource
    // name of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
