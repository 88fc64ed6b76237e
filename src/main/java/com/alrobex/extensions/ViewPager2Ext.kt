/*
 * Forwards pager item operations to its adapter. itemCountOld casts the adapter to
 * FragmentStateAdapter and the rest cast it to AdapterBase. Each call throws when the pager's
 * adapter is null or not of the type it casts to.
 */
package com.alrobex.extensions

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alrobex.adapters.new_design.AdapterBase

private val ViewPager2.fragmentStateAdapter get() = adapter as FragmentStateAdapter

private val ViewPager2.adapterBase get() = adapter as AdapterBase

fun ViewPager2.itemCountOld() = fragmentStateAdapter.itemCount

fun ViewPager2.itemCount() = adapterBase.itemCount

fun ViewPager2.addItems(items: Collection<Any>) = adapterBase.addItems(items)

fun ViewPager2.removeItem(item: Any) = adapterBase.removeItem(item)

fun ViewPager2.swapItems(items: Collection<Any>) = adapterBase.swapItems(items)
