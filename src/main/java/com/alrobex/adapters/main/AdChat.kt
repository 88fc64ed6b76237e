/*
 * Renders a chat conversation in a RecyclerView, whose items are MessagesEdge messages, ChatDate
 * separators, a trailing Constants.MessageStatus and a progress footer, each mapped by its layout
 * id to a holder. Holders look at their neighbours in the shared items list to pick bubble
 * backgrounds and GIF corner shapes, and to keep the partner avatar only on the last message of a
 * run from one sender. Hiding an earlier avatar goes back through a posted notifyItemChanged with
 * a payload, which onBindViewHolder handles without a full rebind. Taps on text spans, lock
 * overlays, photos, GIFs and offers leave the adapter through ClickListener.
 */
package com.alrobex.adapters.main

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateFormat
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface

import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.alrobex.App
import com.alrobex.adapters.base.recycler.AdRecyclerBase
import com.alrobex.adapters.base.recycler.Item
import com.alrobex.adapters.base.recycler.VhBase
import com.alrobex.adapters.base.recycler.VhProgress
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.dating.databinding.ItemChatDateSeparatorBinding
import com.alrobex.dating.databinding.ItemChatMessageAshleyDefaultBinding
import com.alrobex.dating.databinding.ItemChatMessageAshleyVipBinding
import com.alrobex.dating.databinding.ItemChatMessageMyBinding
import com.alrobex.dating.databinding.ItemChatMessageMyGifBinding
import com.alrobex.dating.databinding.ItemChatMessageMyGiftBinding
import com.alrobex.dating.databinding.ItemChatMessageMyPhotoBinding
import com.alrobex.dating.databinding.ItemChatMessagePartnerBinding
import com.alrobex.dating.databinding.ItemChatMessagePartnerGifBinding
import com.alrobex.dating.databinding.ItemChatMessagePartnerGiftBinding
import com.alrobex.dating.databinding.ItemChatMessagePartnerPhotoBinding
import com.alrobex.dating.databinding.ItemChatStatusBinding
import com.alrobex.helpers.for_fragments.main.HelperFrChat
import com.alrobex.models.ChatDate
import com.alrobex.models.ChatPhoto
import com.alrobex.models.InAppPurchase
import com.alrobex.models.MessagesEdge
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.modules.GlideApp
import com.alrobex.ui.CustomClickSpan
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.ImageUtils
import com.alrobex.utils.PurchaseUtils
import com.alrobex.utils.UiUtils
import com.alrobex.utils.inflate

import java.io.InputStream
import java.util.Date

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlin.math.max
import kotlin.math.min

/**
 * The profile passed in is the chat partner. Its id, photos, sex and viewer data feed every
 * partner-side holder, while Data.PROFILE stands for the current user throughout.
 */
class AdChat(
    private val context: Context,
    private val helper: HelperFrChat,
    private val peopleAroundProfile: PeopleAroundProfile,
    private val clickListener: ClickListener
) : AdRecyclerBase<Item>() {

    companion object {
        /**
         * A payload marker that tells onBindViewHolder to hide the avatar of an already bound
         * holder instead of rebinding it.
         */
        private const val PAYLOAD_AVATAR_VISIBILITY_GONE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhBase {
        // The view type is the layout resource id itself, so the same value is inflated and
        // chooses the holder class. A type that is not listed here throws instead of producing a
        // holder.
        return when (viewType) {
            R.layout.item_chat_date_separator -> DateViewHolder(parent.inflate(viewType))
            R.layout.item_chat_status -> MessageStatusViewHolder(parent.inflate(viewType))
            R.layout.item_footer_progress_linear_gray -> VhProgress(parent.inflate(viewType))
            R.layout.item_chat_message_my -> MyMessageViewHolder(parent.inflate(viewType))
            R.layout.item_chat_message_partner -> PartnerMessageViewHolder(parent.inflate(viewType))
            R.layout.item_chat_message_ashley_default -> AshleyDefaultViewHolder(parent.inflate(viewType))
            R.layout.item_chat_message_ashley_vip -> AshleyVipViewHolder(parent.inflate(viewType))
            R.layout.item_chat_message_my_photo -> MyPhotoViewHolder(parent.inflate(viewType))
            R.layout.item_chat_message_partner_photo -> PartnerPhotoViewHolder(parent.inflate(viewType))
            R.layout.item_chat_message_my_gif -> MyGifViewHolder(parent.inflate(viewType))
            R.layout.item_chat_message_partner_gif -> PartnerGifViewHolder(parent.inflate(viewType))
            R.layout.item_chat_message_my_gift -> MyGiftViewHolder(parent.inflate(viewType))
            R.layout.item_chat_message_partner_gift -> PartnerGiftViewHolder(parent.inflate(viewType))
            else -> {
                throw IllegalArgumentException("Can`t define item view type!!!")
            }
        }
    }

    override fun onBindViewHolder(holder: VhBase, position: Int, payloads: MutableList<Any>) {
        // The payload path assumes the holder at this position extends
        // SwitchAvatarVisibilityViewHolder. It only changes avatar visibility and leaves the
        // bubble, text and images as they were bound. Any other payload, or none, falls through to
        // a full bind.
        if (payloads.contains(PAYLOAD_AVATAR_VISIBILITY_GONE))
            (holder as SwitchAvatarVisibilityViewHolder).changeVisibility(false)
        else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun addItems(items: List<Item>) {
        // If the list currently ends with a message status, new items are inserted in front of it.
        // For example, with [A, B, READ], adding [C] gives [A, B, C, READ]. The status is then
        // reset to UNDEFINED, which shows a progress bar, and redrawn.
        if (super.items.size > 0) {
            // keep the message status as the last item
            if (super.items[super.items.size - 1] is Constants.MessageStatus) {
                addItems(super.items.size - 1, items)
                // After the insertion, the last index still points at the status entry, so this
                // overwrites the old status and does not overwrite a new message.
                super.items[super.items.size - 1] = Constants.MessageStatus.UNDEFINED
                notifyItemChanged(super.items.size - 1)
            } else {
                super.addItems(items)
            }
        } else {
            super.addItems(items)
        }
    }

    /**
     * This is true only when the item just above is a MessagesEdge with the given sender. A date
     * separator, the first position or a list of fewer than two items gives false, so a new day
     * starts a new run.
     */
    fun hasPreviousItemFromSameSender(adapterPos: Int, senderId: String): Boolean {
        var hasPrevItem = false
        if (itemCount - 1 > 0 && adapterPos > 0 && items[adapterPos - 1] is MessagesEdge) {
            hasPrevItem = (items[adapterPos - 1] as MessagesEdge).node.senderId == senderId
        }
        return hasPrevItem
    }

    /**
     * This mirrors the previous-item check. It looks one position down and is false at the last
     * index or when the next item is not a message, for example the status entry at the end.
     */
    private fun hasNextItemFromSameSender(adapterPos: Int, senderId: String): Boolean {
        var hasNextItem = false
        if (adapterPos < itemCount - 1 && items[adapterPos + 1] is MessagesEdge) {
            hasNextItem = (items[adapterPos + 1] as MessagesEdge).node.senderId == senderId
        }
        return hasNextItem
    }

    /**
     * Shows the avatar only on the last message of a run from one sender, and tells the previous
     * message of that run to hide its avatar. When the next message is from the same sender, the
     * avatar is hidden.
     */
    private fun changePartnerAvatarVisibility(
        adapterPos: Int,
        messagesEdge: MessagesEdge,
        view: ImageView
    ) {
        val senderId = messagesEdge.node.senderId
        // The avatar starts out hidden on every bind because holders are recycled. Only a message
        // that ends its run turns it back on.
        view.visibility = View.GONE
        if (!hasNextItemFromSameSender(adapterPos, senderId)) {
            view.visibility = View.VISIBLE
            if (hasPreviousItemFromSameSender(adapterPos, senderId)) {
                // hide the avatar of the previous message from the same sender
                Handler(Looper.getMainLooper()).post {
                    notifyItemChanged(
                        adapterPos - 1,
                        PAYLOAD_AVATAR_VISIBILITY_GONE
                    )
                }
            }
        }
    }

    /**
     * There are four bubble shapes, chosen by who sent the message and by whether it continues a
     * run. Any sender other than the current user is compared against the partner's id, so such a
     * message is treated as a partner message.
     */
    private fun getMsgBackground(adapterPos: Int, messagesEdge: MessagesEdge): Drawable =
        if (messagesEdge.node.senderId == Data.PROFILE.id)
            if (hasPreviousItemFromSameSender(adapterPos, Data.PROFILE.id))
                ContextCompat.getDrawable(context, R.drawable.chat_message_my_again)!!
            else ContextCompat.getDrawable(context, R.drawable.chat_message_my)!!
        else if (hasPreviousItemFromSameSender(adapterPos, peopleAroundProfile.id))
            ContextCompat.getDrawable(context, R.drawable.chat_message_partner_again)!!
        else ContextCompat.getDrawable(context, R.drawable.chat_message_partner)!!

    /**
     * These are two Glide corner transformations with margin 0, and the small and large radii mark
     * where the bubble joins its run. An own message that continues a run gets 16dp on the left
     * and 4dp on the right, and the first own message gets 4dp bottom-right and 16dp elsewhere.
     * Partner messages mirror this. Both radii are scaled by the coefficient.
     */
    private fun getGifCornerTransformations(
        adapterPosition: Int,
        messagesEdge: MessagesEdge, coefficient: Float
    ): Array<Transformation<Bitmap>> {
        return if (messagesEdge.node.senderId == Data.PROFILE.id)
            if (hasPreviousItemFromSameSender(adapterPosition, Data.PROFILE.id)) {
                arrayOf(
                    RoundedCornersTransformation(
                        (UiUtils.convertDpToPx(16f) * coefficient).toInt(),
                        0,
                        RoundedCornersTransformation.CornerType.LEFT
                    ),
                    RoundedCornersTransformation(
                        (UiUtils.convertDpToPx(4f) * coefficient).toInt(),
                        0,
                        RoundedCornersTransformation.CornerType.RIGHT
                    )
                )
            } else {
                arrayOf(
                    RoundedCornersTransformation(
                        (UiUtils.convertDpToPx(4f) * coefficient).toInt(),
                        0,
                        RoundedCornersTransformation.CornerType.BOTTOM_RIGHT
                    ),
                    RoundedCornersTransformation(
                        (UiUtils.convertDpToPx(16f) * coefficient).toInt(),
                        0,
                        RoundedCornersTransformation.CornerType.OTHER_BOTTOM_RIGHT
                    )
                )
            }
        else
            if (hasPreviousItemFromSameSender(adapterPosition, peopleAroundProfile.id)) {
                arrayOf(
                    RoundedCornersTransformation(
                        (UiUtils.convertDpToPx(4f) * coefficient).toInt(),
                        0,
                        RoundedCornersTransformation.CornerType.LEFT
                    ),
                    RoundedCornersTransformation(
                        (UiUtils.convertDpToPx(16f) * coefficient).toInt(),
                        0,
                        RoundedCornersTransformation.CornerType.RIGHT
                    )
                )
            } else {
                arrayOf(
                    RoundedCornersTransformation(
                        (UiUtils.convertDpToPx(4f) * coefficient).toInt(),
                        0,
                        RoundedCornersTransformation.CornerType.BOTTOM_LEFT
                    ),
                    RoundedCornersTransformation(
                        (UiUtils.convertDpToPx(16f) * coefficient).toInt(),
                        0,
                        RoundedCornersTransformation.CornerType.OTHER_BOTTOM_LEFT
                    )
                )
            }
    }

    /**
     * This sizes the GIF view from the dimensions that searchGifById reports for the giphyId, then
     * loads the returned link with Glide. The adapter position is captured when the call is made
     * and reused inside the callback for the corner shapes.
     */
    private fun loadGif(
        adapterPosition: Int,
        messagesEdge: MessagesEdge,
        gifView: ImageView
    ) {
        // This clears the image first so a recycled view does not keep showing the previous item's
        // GIF while the new one is looked up.
        ImageUtils.clearImage(gifView)
        helper.searchGifById(messagesEdge.node.giphyId) { link, width, height ->
            (gifView.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Both branches make the width maxWidth and the height maxWidth × height / width.
                // For example, with maxWidth 600, a 400×200 GIF gets height 300 and a 200×400 GIF
                // gets height 1200.
                if (width > height) {
                    this.width = gifView.maxWidth
                    this.height = (gifView.maxWidth * (height.toFloat() / width.toFloat())).toInt()
                } else {
                    this.width = gifView.maxWidth
                    this.height = (gifView.maxWidth / (width.toFloat() / height.toFloat())).toInt()
                }
            }.let {
                gifView.layoutParams = it
            }
            GlideApp.with(context)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(
                    *getGifCornerTransformations(
                        adapterPosition,
                        messagesEdge,
                        min(width, gifView.maxWidth).toFloat() / max(width, gifView.maxWidth)
                    )
                )
                .load(link)
                .into(gifView)
        }
    }

    // Text between '\u2062' markers opens the profile, text between '\u2063' markers opens the subscription
    private fun setMessageText(msg: String, view: TextView) {
        // Each span covers the text after the first marker up to the last marker, so the markers
        // stay in the shown text. A marker that appears only once makes no span.
        if (Data.APP_CONFIG.isProfileSupport(peopleAroundProfile.id) && msg.indexOf('\u2062') < msg.lastIndexOf('\u2062')) {
            // The subscription span is only checked inside this branch, so a partner without
            // profile support gets neither clickable part, even if the message holds subscription
            // markers.
            val ss = SpannableString(msg)
            ss.setSpan(object : CustomClickSpan() {
                override fun onClick(view: View) {
                    clickListener.openProfile()
                }
            }, msg.indexOf('\u2062') + 1, msg.lastIndexOf('\u2062'), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The subscribe span is added only for users who are not VIP. For example, with
            // markers at indexes 3 and 8, the span covers characters 4 to 7.
            if (!Data.PROFILE.isVip && msg.indexOf('\u2063') < msg.lastIndexOf('\u2063')) {
                ss.setSpan(object : CustomClickSpan() {
                    override fun onClick(view: View) {
                        clickListener.openSubscribe()
                    }
                }, msg.indexOf('\u2063') + 1, msg.lastIndexOf('\u2063'), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            view.setText(ss, TextView.BufferType.SPANNABLE)
            // Both branches set LinkMovementMethod. ClickableSpan taps only reach their handlers
            // when the TextView uses this movement method, and the plain branch sets it too so a
            // recycled view behaves the same either way.
            view.movementMethod = LinkMovementMethod.getInstance()
        } else {
            val ss = SpannableString(msg)
            view.setText(ss, TextView.BufferType.SPANNABLE)
            view.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    inner class PartnerMessageViewHolder(itemView: View) :
        SwitchAvatarVisibilityViewHolder(itemView) {

        private val binding = ItemChatMessagePartnerBinding.bind(itemView)

        /**
         * A partner text message gets its bubble, its spanned text, an optional lock overlay, the
         * partner's face as avatar, and then the run-based avatar visibility. That visibility step
         * must come after the avatar image is set.
         */
        override fun bind(item: Item) {
            val messagesEdge = item as MessagesEdge
            binding.message.background =
                getMsgBackground(bindingAdapterPosition, messagesEdge)
            setMessageText(messagesEdge.node.text, binding.message)
            // The lock overlay is shown only when the user is in the credits-v2 model, has a known
            // coin count of exactly 0, and isFirstDisplayedMessages accepts this message. A null
            // coin count skips the lock.
            if (Data.PROFILE.isUserInCreditsV2Model()
                && Data.PROFILE.coins != null
                && Data.PROFILE.coins == 0
                && peopleAroundProfile.viewerRelated.messages.isFirstDisplayedMessages(
                    messagesEdge
                )
            ) {
                // The overlay copies the bubble's background so it takes the same shape. The click
                // listener is set again on each bind because the lock can appear on any recycled
                // holder.
                binding.lockLayout.background =
                    getMsgBackground(bindingAdapterPosition, messagesEdge)
                binding.lockLayout.setOnClickListener { clickListener.onLockClicked() }
                binding.lockLayout.visibility = View.VISIBLE
            } else binding.lockLayout.visibility = View.GONE
            ImageUtils.setCircleImageForUserFace(
                peopleAroundProfile.photos.getMainPhotosEdge()?.node?.photoPreview?.url,
                binding.avatar,
                peopleAroundProfile.sex
            )
            changePartnerAvatarVisibility(bindingAdapterPosition, messagesEdge, binding.avatar)
        }
    }

    inner class AshleyDefaultViewHolder(itemView: View) :
        SwitchAvatarVisibilityViewHolder(itemView) {

        private val binding = ItemChatMessageAshleyDefaultBinding.bind(itemView)

        /**
         * This binds the same way as the partner text holder, but has no lock overlay.
         */
        override fun bind(item: Item) {
            val messagesEdge = item as MessagesEdge
            binding.message.background =
                getMsgBackground(bindingAdapterPosition, messagesEdge)
            setMessageText(messagesEdge.node.text, binding.message)
            ImageUtils.setCircleImageForUserFace(
                peopleAroundProfile.photos.getMainPhotosEdge()?.node?.photoPreview?.url,
                binding.avatar,
                peopleAroundProfile.sex
            )
            changePartnerAvatarVisibility(bindingAdapterPosition, messagesEdge, binding.avatar)
        }
    }

    inner class DateViewHolder(itemView: View) : VhBase(itemView) {

        private val binding = ItemChatDateSeparatorBinding.bind(itemView)

        override fun bind(item: Item) {
            val messagesEdge = (item as ChatDate)
            // The separator prints the ChatDate timestamp in the medium date format of the
            // context's locale.
            binding.date.text = DateFormat.getMediumDateFormat(context).format(Date(messagesEdge.millis))
        }
    }

    inner class MessageStatusViewHolder(itemView: View) : VhBase(itemView) {

        private val binding = ItemChatStatusBinding.bind(itemView)

        /**
         * The plug listener is set once per holder, since the callback does not depend on the
         * bound item.
         */
        init {
            binding.plug.setOnClickListener { clickListener.onPlugClicked() }
        }

        override fun bind(item: Item) {
            // With no upsale on the profile, only the plug is shown and the status and progress
            // views keep whatever state they had. With an upsale, the plug is hidden and the
            // status decides the rest.
            if (Data.PROFILE.upsale != null) {
                binding.plug.visibility = View.INVISIBLE
                when (item as Constants.MessageStatus) {
                    // UNDEFINED is the value addItems writes after new messages arrive, so the
                    // progress bar stands in until a real status is set.
                    Constants.MessageStatus.UNDEFINED -> {
                        binding.status.visibility = View.INVISIBLE
                        binding.progressBar.visibility = View.VISIBLE
                    }
                    Constants.MessageStatus.DELIVERED -> {
                        // DELIVERED and READ share one text color, and NOT_DELIVERED uses a
                        // different one.
                        showStatus(item, Color.parseColor("#979797"))
                    }
                    Constants.MessageStatus.NOT_DELIVERED -> showStatus(item, Color.parseColor("#FC3E39"))
                    Constants.MessageStatus.READ -> {
                        showStatus(item, Color.parseColor("#979797"))
                    }
                    else -> {
                    }
                }
            } else {
                binding.plug.visibility = View.VISIBLE
            }
        }


        private fun showStatus(messageStatus: Constants.MessageStatus, statusColor: Int) {
            binding.progressBar.visibility = View.INVISIBLE
            binding.status.visibility = View.VISIBLE
            // The label is the enum's toString result, so changing how the status enum prints
            // changes what users see here.
            binding.status.text = messageStatus.toString()
            binding.status.setTextColor(statusColor)
        }
    }

    inner class MyMessageViewHolder(itemView: View) : VhBase(itemView) {

        private val binding = ItemChatMessageMyBinding.bind(itemView)

        /**
         * The user's own text messages get only a bubble and text. They have no avatar, no lock
         * and no run-based visibility change.
         */
        override fun bind(item: Item) {
            val messagesEdge = item as MessagesEdge
            binding.message.background = getMsgBackground(bindingAdapterPosition, messagesEdge)
            setMessageText(messagesEdge.node.text, binding.message)
        }
    }

    /**
     * This is the base for every holder that shows the partner avatar. The payload path in
     * onBindViewHolder casts to this type, so any holder that can receive
     * PAYLOAD_AVATAR_VISIBILITY_GONE must extend it.
     */
    abstract inner class SwitchAvatarVisibilityViewHolder(itemView: View) : VhBase(itemView) {

        /**
         * The avatar is found by the id R.id.avatar rather than through a binding, so every layout
         * used by a subclass must contain a view with that id, or the lookup fails when the holder
         * is created.
         */
        private val avatar: ImageView by lazy {
            itemView.findViewById(R.id.avatar)
        }

        init {
            // Reading avatar here resolves the lazy lookup during construction. The click always
            // reports the adapter's partner profile, not data from the bound message.
            avatar.setOnClickListener {
                clickListener.onPartnerClicked(peopleAroundProfile)
            }
        }

        /**
         * Only false is passed from within this adapter. A full bind sets visibility again through
         * changePartnerAvatarVisibility.
         */
        fun changeVisibility(isVisible: Boolean) {
            if (isVisible) {
                avatar.visibility = View.VISIBLE
            } else {
                avatar.visibility = View.GONE
            }
        }
    }

    inner class AshleyVipViewHolder(itemView: View) : SwitchAvatarVisibilityViewHolder(itemView) {

        private val binding = ItemChatMessageAshleyVipBinding.bind(itemView)

        init {
            // The offer layout itself is passed to the listener, so the receiver can anchor UI to
            // it.
            binding.offerLayout.setOnClickListener {clickListener.onOfferClicked(binding.offerLayout)}
        }

        override fun bind(item: Item) {
            val messagesEdge = item as MessagesEdge
            binding.messageLayout.background = getMsgBackground(bindingAdapterPosition, messagesEdge)
            setMessageText(messagesEdge.node.text, binding.message)
            ImageUtils.setCircleImageForUserFace(
                peopleAroundProfile.photos.getMainPhotosEdge()?.node?.photoPreview?.url,
                binding.avatar,
                peopleAroundProfile.sex
            )
            changePartnerAvatarVisibility(bindingAdapterPosition, messagesEdge, binding.avatar)
            // The discount line uses every DEFAULT subscription, while the main price uses the
            // level-8 list. getPrice picks the entry with durationValue 6 from each.
            binding.offerPriceDiscount.text = getPrice(
                Data.APP_CONFIG.getInAppPurchasesByTypes(
                    helper,
                    Constants.PurchaseItemTypeEnum.DEFAULT,
                    Constants.PurchaseTypeEnum.SUBSCRIPTION)
            )
            binding.offerPrice.text = getPrice(
                Data.APP_CONFIG.getInAppPurchasesByTypesAndLevel(
                    helper,
                    Constants.PurchaseItemTypeEnum.DEFAULT,
                    Constants.PurchaseTypeEnum.SUBSCRIPTION,
                    8)
            )

            // The analytics event is sent on every bind, so scrolling the offer back into view or
            // rebinding it sends the event again.
            AnalyticsUtils.sendChatPromoSubView()
        }

        /**
         * When no purchase has durationValue 6, null is passed on to the formatting utilities. The
         * period price from the payment pages is used only when a non-default local currency is
         * set and purchase details are loaded; otherwise the configured periodPrice is formatted.
         */
        private fun getPrice(inAppPurchases: List<InAppPurchase>): String {
            val inAppPurchase = inAppPurchases.find { it.durationValue == 6 }
            return if (helper.typeLocalCurrency != Constants.TypeLocalCurrency.DEFAULT
                && Data.getPurchaseDetails() != null) {
                PurchaseUtils.getPeriodPriceForPurchase(helper.typePaymentPages, inAppPurchase)
            } else {
                PurchaseUtils.getFormattedPrice(inAppPurchase?.periodPrice)
            }
        }

    }

    inner class MyPhotoViewHolder(itemView: View) : VhBase(itemView) {

        private val binding = ItemChatMessageMyPhotoBinding.bind(itemView)
        /**
         * This is set on each bind so the click listeners created once in init always act on the
         * most recently bound message.
         */
        private lateinit var messagesEdge: MessagesEdge

        init {
            binding.photo.setOnClickListener { clickListener.onPhotoClicked(messagesEdge.node.photo) }
            binding.photo.setOnLongClickListener {
                // A long press is forwarded only when the message has an id. Returning false
                // otherwise leaves the event unconsumed.
                if (messagesEdge.node.id != null) {
                    return@setOnLongClickListener clickListener.onPhotoLongClicked(
                        it,
                        messagesEdge
                    )
                } else {
                    false
                }
            }
        }

        @SuppressLint("RestrictedApi")
        override fun bind(item: Item) {
            messagesEdge = (item as MessagesEdge)
            var width: Int
            var height: Int
            // The maximum sizes are in pixels converted from dp. Square photos and photos of
            // unknown size use maxHeight on both sides.
            val maxWidth = UiUtils.convertDpToPx(256f)
            val maxHeight = UiUtils.convertDpToPx(192f)

            messagesEdge.node.photo.let { chatPhoto ->
                if (chatPhoto.moderated && !chatPhoto.approved) {
                    binding.photo.layoutParams = binding.photo.layoutParams.apply {
                        this.width = maxHeight
                        this.height = maxHeight
                    }
                    binding.approvedContainer.visibility = View.VISIBLE
                } else {
                    binding.approvedContainer.visibility = View.GONE

                    val inputStream: InputStream?
                    val inputStream2: InputStream?
                    if (chatPhoto.localPath) {
                        // For local photos, the size is read from the content URI and not trusted
                        // from the model. If the stream cannot be opened, a maxHeight square is
                        // assumed.
                        inputStream = App.context.contentResolver.openInputStream(Uri.parse(chatPhoto.url))
                        if (inputStream != null) {
                            val options = BitmapFactory.Options()
                            // With inJustDecodeBounds, only the dimensions are read into options
                            // and no bitmap is allocated.
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeStream(inputStream, null, options)
                            width = options.outWidth
                            height = options.outHeight
                            inputStream.close()
                        } else {
                            width = maxHeight
                            height = maxHeight
                        }

                        // swap the dimensions of photos rotated by 90 or 270 degrees
                        inputStream2 = App.context.contentResolver.openInputStream(Uri.parse(chatPhoto.url))
                        if (inputStream2 != null) {
                            val orientation = ExifInterface(inputStream2).getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED
                            )
                            when (orientation) {
                                ExifInterface.ORIENTATION_ROTATE_90,
                                ExifInterface.ORIENTATION_ROTATE_270,
                                -> {
                                    val temp = width
                                    width = height
                                    height = temp
                                }
                                else -> {
                                }
                            }
                            inputStream2.close()
                        }
                    } else {
                        // Remote photos rely on the model's dimensions, and each missing side
                        // falls back to maxHeight independently.
                        width = chatPhoto.width ?: maxHeight
                        height = chatPhoto.height ?: maxHeight
                    }


                    // Inside apply, this.width and this.height are the layout params, while the
                    // bare width and height are the photo's dimensions. Landscape photos fill
                    // maxWidth, portrait photos fill maxHeight, and the other side scales by
                    // integer division. For example, with maxWidth 768 a 1024×768 photo becomes
                    // 768×576, and with maxHeight 576 a 600×800 photo becomes 432×576.
                    binding.photo.layoutParams = binding.photo.layoutParams.apply {
                        if (width > height) {
                            this.width = maxWidth
                            this.height = this.width * height / width
                        } else if (width < height) {
                            this.height = maxHeight
                            this.width = this.height * width / height
                        } else {
                            this.width = maxHeight
                            this.height = maxHeight
                        }
                    }
                    GlideApp.with(context)
                        .load(chatPhoto.url)
                        .into(binding.photo)
                }
            }
        }
    }

    inner class MyGifViewHolder(itemView: View) : VhBase(itemView) {

        private val binding = ItemChatMessageMyGifBinding.bind(itemView)
        private lateinit var messagesEdge: MessagesEdge

        init {
            // The whole item is clickable, and the click reports the giphyId of the message bound
            // last.
            itemView.setOnClickListener { clickListener.onGifClicked(messagesEdge.node.giphyId) }
        }

        override fun bind(item: Item) {
            messagesEdge = (item as MessagesEdge)
            loadGif(bindingAdapterPosition, messagesEdge, binding.gif)
        }
    }

    inner class MyGiftViewHolder(itemView: View) : VhBase(itemView) {

        private val binding = ItemChatMessageMyGiftBinding.bind(itemView)

        override fun bind(item: Item) {
            val messagesEdge = (item as MessagesEdge)
            // The gift image URL is resolved from the app config by giftId, and the result is
            // passed as is to the image loader.
            val gifUrl = Data.APP_CONFIG.getGiftUrlById(messagesEdge.node.giftId)
            ImageUtils.setImageByUrlInGoodQuality(gifUrl, binding.gift)
        }
    }

    inner class PartnerPhotoViewHolder(itemView: View) :
        SwitchAvatarVisibilityViewHolder(itemView) {

        private val binding = ItemChatMessagePartnerPhotoBinding.bind(itemView)
        private lateinit var messagesEdge: MessagesEdge

        /**
         * As in the own-photo holder, the click reads messagesEdge at tap time, so it reports the
         * current binding.
         */
        init {
            binding.photo.setOnClickListener { clickListener.onPhotoClicked(messagesEdge.node.photo) }
        }

        @SuppressLint("RestrictedApi")
        override fun bind(item: Item) {
            messagesEdge = (item as MessagesEdge)
            ImageUtils.setCircleImageForUserFace(
                peopleAroundProfile.photos.getMainPhotosEdge()?.node?.photoPreview?.url,
                binding.avatar,
                peopleAroundProfile.sex
            )

            messagesEdge.node.photo.let { chatPhoto ->
                if (!chatPhoto.private) {
                    binding.privateContainer.visibility = View.GONE

                    val maxWidth = UiUtils.convertDpToPx(256f)
                    val maxHeight = UiUtils.convertDpToPx(192f)

                    val width = chatPhoto.width ?: maxHeight
                    val height = chatPhoto.height ?: maxHeight

                    // The sizing rules are the same as for own photos, but only the model's width
                    // and height are used. There is no EXIF rotation or local stream here.
                    binding.photo.layoutParams = binding.photo.layoutParams.apply {
                        if (width > height) {
                            this.width = maxWidth
                            this.height = this.width * height / width
                        } else if (width < height) {
                            this.height = maxHeight
                            this.width = this.height * width / height
                        } else {
                            this.width = maxHeight
                            this.height = maxHeight
                        }
                    }
                    GlideApp.with(context)
                        .load(chatPhoto.url)
                        .into(binding.photo)

                    changePartnerAvatarVisibility(
                        bindingAdapterPosition,
                        messagesEdge,
                        binding.avatar
                    )
                } else {
                    binding.privateContainer.visibility = View.VISIBLE
                }
            }
        }
    }

    inner class PartnerGifViewHolder(itemView: View) :
        SwitchAvatarVisibilityViewHolder(itemView) {

        private val binding = ItemChatMessagePartnerGifBinding.bind(itemView)
        private lateinit var messagesEdge: MessagesEdge

        init {
            itemView.setOnClickListener { clickListener.onGifClicked(messagesEdge.node.giphyId) }
        }

        /**
         * The avatar image is set before loadGif, and the lock and avatar visibility are handled
         * afterwards. The lock rule matches the partner text holder.
         */
        override fun bind(item: Item) {
            messagesEdge = (item as MessagesEdge)
            ImageUtils.setCircleImageForUserFace(
                peopleAroundProfile.photos.getMainPhotosEdge()?.node?.photoPreview?.url,
                binding.avatar,
                peopleAroundProfile.sex
            )
            loadGif(bindingAdapterPosition, messagesEdge, binding.gif)
            if (Data.PROFILE.isUserInCreditsV2Model()
                && Data.PROFILE.coins != null
                && Data.PROFILE.coins == 0
                && peopleAroundProfile.viewerRelated.messages.isFirstDisplayedMessages(
                    messagesEdge
                )
            ) {
                binding.lockLayout.background =
                    getMsgBackground(bindingAdapterPosition, messagesEdge)
                binding.lockLayout.setOnClickListener { clickListener.onLockClicked() }
                binding.lockLayout.visibility = View.VISIBLE
            } else binding.lockLayout.visibility = View.GONE
            changePartnerAvatarVisibility(bindingAdapterPosition, messagesEdge, binding.avatar)
        }
    }

    inner class PartnerGiftViewHolder(itemView: View) :
        SwitchAvatarVisibilityViewHolder(itemView) {

        private val binding = ItemChatMessagePartnerGiftBinding.bind(itemView)

        override fun bind(item: Item) {
            val messagesEdge = (item as MessagesEdge)
            val gifUrl = Data.APP_CONFIG.getGiftUrlById(messagesEdge.node.giftId)
            ImageUtils.setImageByUrlInGoodQuality(gifUrl, binding.gift)

            // The lock overlay uses the same credits-v2 and zero-coin rule as the other partner
            // holders, shaped by the message bubble background.
            if (Data.PROFILE.isUserInCreditsV2Model()
                && Data.PROFILE.coins != null
                && Data.PROFILE.coins == 0
                && peopleAroundProfile.viewerRelated.messages.isFirstDisplayedMessages(
                    messagesEdge
                )
            ) {
                binding.lockLayout.background =
                    getMsgBackground(bindingAdapterPosition, messagesEdge)
                binding.lockLayout.setOnClickListener { clickListener.onLockClicked() }
                binding.lockLayout.visibility = View.VISIBLE
            } else binding.lockLayout.visibility = View.GONE

            ImageUtils.setCircleImageForUserFace(
                peopleAroundProfile.photos.getMainPhotosEdge()?.node?.photoPreview?.url,
                binding.avatar,
                peopleAroundProfile.sex
            )
            changePartnerAvatarVisibility(bindingAdapterPosition, messagesEdge, binding.avatar)
        }
    }

    /**
     * The fragment side implements this interface. Every user action from the holders and the text
     * spans leaves the adapter through it.
     */
    interface ClickListener {
        fun onOfferClicked(view: View)

        fun onGifClicked(gidId: String)

        fun onLockClicked()

        fun onPlugClicked()

        fun onPartnerClicked(peopleAroundProfile: PeopleAroundProfile)

        fun onPhotoClicked(chatPhoto: ChatPhoto)

        /**
         * The return value becomes the long-click listener's result, so true marks the press as
         * consumed. The second parameter receives the whole MessagesEdge, not only the photo.
         */
        fun onPhotoLongClicked(
            view: View,
            chatPhoto: MessagesEdge
        ): Boolean

        fun openSubscribe()

        fun openProfile()
    }
}
