/*
 * A premium chat-list item, optionally tied to a nearby profile, that shows a randomly picked
 * placeholder type.
 */
package com.alrobex.models

import com.alrobex.adapters.base.recycler.Item
import com.alrobex.dating.R

data class PremiumInChats(
  val peopleAroundProfile: PeopleAroundProfile? = null
): Item {
  override fun getItemViewType(viewType: Int): Int = R.layout.item_premium_in_chats
  enum class Type {
    FAVED_ME, LIKED_ME, VIEWED_ME
  }
  /**
   * Declared outside the constructor, so equals ignores it and copy() draws a new random type.
   */
  var stubType: Type = getRandomType()
  private fun getRandomType(): Type = Type.values().random()
}
