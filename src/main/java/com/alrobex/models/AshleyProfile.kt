/*
 * Builds a fixed in-app profile, shown as its own chat list item, with one main photo, an unread
 * count of one and two offer messages whose text comes from string resources. Everything is set in
 * the init block at construction, so timestamps and localized texts reflect that moment.
 */
package com.alrobex.models

import com.alrobex.App
import com.alrobex.adapters.base.recycler.Item
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.dating.R

class AshleyProfile : PeopleAroundProfile(), Item {

    companion object {
        const val ID = "ashley"
    }

    override fun getItemViewType(viewType: Int) = R.layout.item_ashley_in_chats

    /**
     * Needs App.context and Data.PROFILE ready, since message texts are read from resources and
     * the second one inserts the current user's first name.
     */
    init {
        // Assigned first because both messages copy it as their sender id below.
        id = ID
        firstName = "Ashley"
        online = "MGraphOnlineStatusEnumOnline"
        sex = "female"
        fullYears = 25
        photos = Photos().apply {
            edges = listOf(
                PhotosEdge().apply {
                    node = PhotosNode().apply {
                        main = true
                        photoBig = PhotoBig().apply {
                            // The base comes from a system property with a default, and a fixed
                            // file path is appended; the preview below uses the same base.
                            url = System.getProperty("alrobex.api.url", "https://cdn.example/") + "ashley/1080x999999999.jpeg"
                        }
                        photoPreview = PhotoPreview().apply {
                            url = System.getProperty("alrobex.api.url", "https://cdn.example/") + "ashley/c360.jpeg"
                        }
                    }
                }
            )
        }
        viewerRelated = ProfileViewerRelated().apply {
            messages = Messages().apply {
                edges = listOf(
                    MessagesEdge().apply {
                        node = MessagesNode().apply {
                            type = Constants.MessageTypeEnum.ASHLEY_OFFER_VIP.toString()
                            text =
                                App.context.getString(R.string.client_text_chat_without_limits_see_who_is_interested)
                            senderId = this@AshleyProfile.id
                            setDtStamp(System.currentTimeMillis())
                        }
                    },
                    MessagesEdge().apply {
                        node = MessagesNode().apply {
                            text = App.context.getString(
                                R.string.client_text_bot_happy_to_offer_you_30_perc_off,
                                Data.PROFILE.firstName,
                                this@AshleyProfile.firstName
                            )
                            type = Constants.MessageTypeEnum.ASHLEY_OFFER_DEFAULT.toString()
                            senderId = this@AshleyProfile.id
                            setDtStamp(System.currentTimeMillis())
                        }
                    }
                )
                // Set by hand, not counted from the two messages.
                unreadCount = 1
            }
            blocked = false
        }
    }
}
