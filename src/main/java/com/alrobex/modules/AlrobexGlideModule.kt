/*
 * Declares the app-wide Glide module that Glide's annotation processor picks up.
 */
package com.alrobex.modules

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class AlrobexGlideModule : AppGlideModule()
