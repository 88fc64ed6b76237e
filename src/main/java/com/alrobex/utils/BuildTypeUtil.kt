/*
 * Reports the compiled build type by exact, case-sensitive comparison of BuildConfig.BUILD_TYPE
 * with six fixed names; any other type makes every check false.
 */
package com.alrobex.utils

import com.alrobex.dating.BuildConfig

object BuildTypeUtil {

	/**
	 * JvmStatic lets Java call BuildTypeUtil.isDev() without going through INSTANCE.
	 */
	@JvmStatic
	fun isDev(): Boolean {
		return BuildConfig.BUILD_TYPE == "dev"
	}

	@JvmStatic
	fun isQa(): Boolean {
		return BuildConfig.BUILD_TYPE == "qa"
	}

	@JvmStatic
	fun isQaAnalytics(): Boolean {
		return BuildConfig.BUILD_TYPE == "qa_analytics"
	}

	@JvmStatic
	fun isQaStage(): Boolean {
		return BuildConfig.BUILD_TYPE == "qa_stage"
	}

	@JvmStatic
	fun isQaStageAnalytics(): Boolean {
		return BuildConfig.BUILD_TYPE == "qa_stage_analytics"
	}

	@JvmStatic
	fun isProduction(): Boolean {
		return BuildConfig.BUILD_TYPE == "production"
	}
}
