/*
 * Sends the app's analytics events to several back ends from one place. AppsFlyer, Amplitude and
 * Firebase Analytics are called directly, while the Facebook helpers only write a log line, and
 * only in QA analytics builds. Each public send method chooses the event names and builds a
 * parameter set for each back end: a Map for AppsFlyer, a Bundle for Facebook and Firebase, and a
 * JSONObject for Amplitude. It then hands these to the private track helpers. Those helpers
 * rebuild user-level properties from the shared Data.PROFILE, the Data.AF_* fields and the
 * remote-config manager before each Firebase or Amplitude event, so the properties reflect
 * whatever the viewer profile holds at call time. Many of the purchase and registration methods
 * read Data.PROFILE without a null check, so a loaded profile is expected before they are called.
 */
package com.alrobex.utils;

import android.net.Uri;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.util.Log;

import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;
import com.amplitude.api.Revenue;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alrobex.App;
import com.alrobex.anal.AnalUtil;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Constants.BoostPurchasePropertyValue;
import com.alrobex.constants.Constants.GiftPropertyValue;
import com.alrobex.constants.Constants.MessagePropertyValue;
import com.alrobex.constants.Constants.PaymentMethodPropertyValue;
import com.alrobex.constants.Constants.PhotoUploadPropertyValue;
import com.alrobex.constants.Constants.PurchaseItemTypeEnum;
import com.alrobex.constants.Constants.RatingAppReason;
import com.alrobex.constants.Constants.SafetyGuidePropertyValue;
import com.alrobex.constants.Constants.SourcePropertyValue;
import com.alrobex.constants.Constants.SubPurchasePropertyValue;
import com.alrobex.constants.Constants.UpsalePurchasePropertyValue;
import com.alrobex.constants.Constants.VerificationPropertyValue;
import com.alrobex.constants.Data;
import com.alrobex.dating.BuildConfig;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.City;
import com.alrobex.models.Experiment;
import com.alrobex.models.Gift;
import com.alrobex.models.InAppPurchase;
import com.alrobex.models.Messages;
import com.alrobex.models.MessagesEdge;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.PhotosEdge;
import com.alrobex.models.Profile;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and read shared state from Data and App, so callers use the class without
 * creating an instance.
 */
public final class AnalyticsUtils {

	/**
	 * Currency code used in the AppsFlyer maps (wrapped as java.util.Currency) and in several
	 * Facebook and Firebase bundles (as a plain string) that are built for checkout and purchase
	 * events.
	 */
	private static final String CURRENCY = "USD";

	/**
	 *
	 * FACEBOOK ANALYTICS EVENT
	 *
	 */
	private static void trackFacebookEvent(final String eventName) {
		// Delegates with no parameters, so the log line carries only the event name.
		trackFacebookEvent(eventName, null);
	}

	/**
	 * The shown body makes no SDK call. It builds "Event name = ..., Event params = ..." and
	 * writes it at info level under FacebookAnalyticsEvent, and only when either QA analytics
	 * build check is true. Params are appended through Bundle.toString, and a null Bundle just
	 * drops the params part.
	 */
	private static void trackFacebookEvent(final String eventName,
											  final Bundle params) {
		if (BuildTypeUtil.isQaAnalytics() || BuildTypeUtil.isQaStageAnalytics()) {
			final StringBuilder logMessage = new StringBuilder();
			logMessage.append("Event name = ").append(eventName);
			if (params != null) {
				logMessage.append(", Event params = ").append(params);
			}
			Log.i("FacebookAnalyticsEvent", logMessage.toString());
		}
	}

	/**
	 * Same QA-only logging for purchases, under FacebookAnalyticsPurchase. The float prints the
	 * way Java formats it, so 9.99f logs "Purchase amount = 9.99". A NetworkOnMainThreadException
	 * raised inside is caught and ignored, so purchase flows calling this never see it.
	 */
	private static void trackFacebookPurchase(final float amount,
											  final Bundle params) {
		try {
			if (BuildTypeUtil.isQaAnalytics() || BuildTypeUtil.isQaStageAnalytics()) {
				final StringBuilder logMessage = new StringBuilder();
				logMessage.append("Purchase amount = ").append(amount);
				if (params != null)
					logMessage.append(", Purchase params = ").append(params);
				Log.i("FacebookAnalyticsPurchase", logMessage.toString());
			}
		} catch (NetworkOnMainThreadException ignored) {

		}
	}


	/**
	 *
	 * FIREBASE ANALYTICS EVENT
	 *
	 */
	private static void setFirebaseViewerProperties(final FirebaseAnalytics analytics) {
		// Copies the signed-in viewer's profile into Firebase user properties. With no profile
		// loaded, nothing is set, not even app_name. Each property is written only when its source
		// field is non-null; a missing field simply skips that setUserProperty call.
		final Profile viewer = Data.PROFILE;
		if (viewer == null)
			return;
		analytics.setUserProperty("app_name", SystemUtils.getAppName());
		// The database id serves as the Firebase user id and, below, as the id_user property;
		// getId feeds the separate id_user_global property.
		if (viewer.getDbId() != null)
			analytics.setUserId(viewer.getDbId());
		if (viewer.getId() != null)
			analytics.setUserProperty("id_user_global", viewer.getId());
		if (viewer.getDbId() != null)
			analytics.setUserProperty("id_user", viewer.getDbId());
		if (viewer.getIsVip() != null)
			analytics.setUserProperty("is_vip", viewer.getIsVip().toString());
		if (viewer.getFullYears() != null)
			analytics.setUserProperty("full_years", viewer.getFullYears().toString());
		if (viewer.getSex() != null)
			analytics.setUserProperty("sex", viewer.getSex());
		// photo_approve reflects only the moderation flag of the first photo edge; a null or empty
		// edge list leaves it unset, while number_photos is still written.
		if (viewer.getPhotos() != null) {
			analytics.setUserProperty("number_photos", viewer.getPhotos().getTotalCount().toString());
			final List<PhotosEdge> edges = viewer.getPhotos().getEdges();
			if (edges != null && !edges.isEmpty()) {
				final Boolean moderated = edges.get(0).getNode().getModerated();
				if (moderated != null)
					analytics.setUserProperty("photo_approve", moderated.toString());
			}
		}
		if (viewer.getSeekingAgeFrom() != null)
			analytics.setUserProperty("seeking_age_from", viewer.getSeekingAgeFrom().toString());
		if (viewer.getSeekingAgeTo() != null)
			analytics.setUserProperty("seeking_age_to", viewer.getSeekingAgeTo().toString());
		if (viewer.getLookingFor() != null)
			analytics.setUserProperty("seeking_gender", viewer.getLookingFor());
		if(viewer.getIsFromGoogle() != null) {
			analytics.setUserProperty("googl_ad", viewer.getIsFromGoogle().toString());
		}
		// subscription_days is always written: a null VIP day count is reported as "0" instead of
		// being skipped, unlike the other profile fields.
		String subscriptionDays = viewer.getVipDaysCount() != null ? viewer.getVipDaysCount().toString()
				: "0";
		analytics.setUserProperty("subscription_days", subscriptionDays);
		// The experiment label is fetched from the remote-config manager on every call, so it is
		// written even when the viewer has no experiment data of its own.
		String experiment = App.getAppComponent().getFirebaseRemoteConfigManager().getValueForFirebaseExperiment();
		analytics.setUserProperty("experiment", experiment);
		if(viewer.getUsedTrial() != null) {
			analytics.setUserProperty("used_trial", viewer.getUsedTrial().toString());
		}
		if(viewer.getRwExp() != null) {
			// The backend experiment value is prefixed, so an rwExp of 2 is sent as "rwExp_2".
			analytics.setUserProperty("experiment_backend", "rwExp_" + viewer.getRwExp().toString());
		}
	}

	/**
	 * Writes properties about the profile being viewed, as distinct from the viewer, before a
	 * profile_view event. sourceValue is dereferenced unconditionally, so any call with a non-null
	 * user needs a non-null source.
	 */
	private static void setFirebaseUserProperties(final FirebaseAnalytics analytics,
												  final PeopleAroundProfile user,
												  final SourcePropertyValue sourceValue) {
		if (user == null)
			return;
		if (user.getDbId() != null)
			analytics.setUserProperty("id_user_viewed", user.getDbId());
		// Position is the 1-based index of this exact profile in the shared People list. The third
		// entry gives "3"; a profile not in the list makes indexOf return -1, so "0" is sent.
		analytics.setUserProperty("position_user_viewed", String.valueOf(People.getPeopleAroundProfiles().indexOf(user) + 1));
		if (user.getCity() != null && user.getCity().getCountryName() != null)
			analytics.setUserProperty("country_viewed", user.getCity().getCountryName());
		if (user.getPhotos() != null)
			analytics.setUserProperty("number_photos_viewed", user.getPhotos().getTotalCount().toString());
		// Buckets the viewed user's age: 30 falls in "25-34" and 70 in "65+". Ages below 18 match
		// no branch, so a null age group is passed on.
		if (user.getFullYears() != null) {
			String ageGroup = null;
			if (user.getFullYears() >= 18 && user.getFullYears() <= 24) {
				ageGroup = "18-24";
			} else if (user.getFullYears() >= 25 && user.getFullYears() <= 34) {
				ageGroup = "25-34";
			} else if (user.getFullYears() >= 35 && user.getFullYears() <= 44) {
				ageGroup = "35-44";
			} else if (user.getFullYears() >= 45 && user.getFullYears() <= 54) {
				ageGroup = "45-54";
			} else if (user.getFullYears() >= 55 && user.getFullYears() <= 64) {
				ageGroup = "55-64";
			} else if (user.getFullYears() >= 65) {
				ageGroup = "65+";
			}
			analytics.setUserProperty("age_group_viewed", ageGroup);
		}
		analytics.setUserProperty("source", sourceValue.getValue());
	}

	/**
	 * Shortest form: no parameters, viewer properties refreshed, no viewed user.
	 */
	private static void trackFirebaseEvent(final String eventName) {
		trackFirebaseEvent(eventName, null);
	}

	/**
	 * Form used by most send methods: viewer properties are refreshed, but no viewed-user
	 * properties are written.
	 */
	private static void trackFirebaseEvent(final String eventName,
										   final Bundle params) {
		trackFirebaseEvent(eventName, params, true, null, null);
	}

	/**
	 * Core Firebase path. Each call does a fresh getInstance lookup with the application context.
	 * isSetViewer controls whether viewer properties are rewritten first (sendFirstLaunch passes
	 * false). Viewed-user properties are added only when a user is given. All properties are set
	 * before logEvent, so they are in place when the event is recorded.
	 */
	private static void trackFirebaseEvent(final String eventName,
										   final Bundle params,
										   final boolean isSetViewer,
										   final PeopleAroundProfile user,
										   final SourcePropertyValue sourceValue) {
		final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(App.getContext());
		if (isSetViewer)
			setFirebaseViewerProperties(analytics);
		if (user != null)
			setFirebaseUserProperties(analytics, user, sourceValue);
		analytics.logEvent(eventName, params);
	}

	/**
	 *
	 * AMPLITUDE ANALYTICS EVENT
	 *
	 */
	private static void trackAmplitudeEvent(final String eventName) {
		// Every Amplitude event first re-sends the viewer identify, so user properties are rebuilt
		// from current state on each call rather than cached.
		setAmplitudeViewerProperties(null);
		Amplitude.getInstance().logEvent(eventName);
	}

	/**
	 * The params object is passed through exactly as the caller built it; the identify step still
	 * runs first.
	 */
	private static void trackAmplitudeEvent(final String eventName, final JSONObject params) {
		setAmplitudeViewerProperties(null);
		Amplitude.getInstance().logEvent(eventName, params);
	}

	/**
	 * The only overload that forwards a reactivation flag. sendCreateProfile uses it so that the
	 * reactivationReg property is set for profileCreate.
	 */
	private static void trackAmplitudeEvent(final String eventName, final JSONObject params, final Boolean reactivation) {
		setAmplitudeViewerProperties(reactivation);
		Amplitude.getInstance().logEvent(eventName, params);
	}

	/**
	 * Convenience for a single string property. It builds a one-entry JSONObject, so
	 * ("quickReply", "result", "on") logs quickReply with {"result":"on"}. A JSONException from
	 * put is printed, and the event is then not logged.
	 */
	private static void trackAmplitudeEvent(final String eventName, final String key, final String value) {
		try {
			setAmplitudeViewerProperties(null);
			final JSONObject params = new JSONObject();
			params.put(key, value);
			Amplitude.getInstance().logEvent(eventName, params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one Identify, adding app-level properties first and viewer properties after, and
	 * sends it in a single identify call. App name, version, experiment flags and AppsFlyer
	 * attribution go out even when no profile is loaded.
	 */
	private static void setAmplitudeViewerProperties(final Boolean reactivation) {
		final Identify identify = new Identify();
		identify.set("appName", SystemUtils.getAppName());
		identify.set("appVersion", BuildConfig.VERSION_NAME);
		String experiment = App.getAppComponent().getFirebaseRemoteConfigManager().getValueForAmplitudeExperiment();
		identify.set("experiment", experiment);
		// Attribution fields from Data.AF_* are added only once they are non-null; identifies sent
		// before then omit them.
		if(Data.AF_MEDIA_SOURCE != null) {
			identify.set("media_source", Data.AF_MEDIA_SOURCE);
		}
		if(Data.AF_CAMPAIGN != null) {
			identify.set("campaign", Data.AF_CAMPAIGN);
		}
		if(Data.AF_AGENCY != null) {
			identify.set("agency", Data.AF_AGENCY);
		}
		// reactivationReg is sent as the string "true" or "false", and only when a flag is passed;
		// the other overloads pass null and skip it.
		if (reactivation != null)
			identify.set("reactivationReg", reactivation.toString());
		identify.set("funnelDesign.exp",App.getAppComponent().getFirebaseRemoteConfigManager().isNewDesign());
		final Profile viewer = Data.PROFILE;
		// Without a profile, the identify is sent with just the app-level properties, and the
		// method returns before any viewer field is read.
		if (viewer == null) {
			Amplitude.getInstance().identify(identify);
			return;
		}
		// Amplitude.setUserId is given the database id, and the same id is also stored as the
		// userID property; both are skipped when the id is null.
		if (viewer.getDbId() != null) {
			Amplitude.getInstance().setUserId(viewer.getDbId());
			identify.set("userID", viewer.getDbId());
		}
		if (viewer.getIsVip() != null)
			identify.set("isVIP", viewer.getIsVip().toString());
		final City city = viewer.getCity();
		if (city != null) {
			if (city.getName() != null)
				identify.set("city", city.getName());
			if (city.getCountryName() != null)
				identify.set("country", city.getCountryName());
			if (city.getRegionName() != null)
				identify.set("region", city.getRegionName());
		}
		// fullYears is sent as a string and also bucketed with the same ranges as the Firebase
		// viewed-user age group, so 52 gives "45-54". An age under 18 sends a null ageGroup.
		if (viewer.getFullYears() != null) {
			identify.set("fullYears", viewer.getFullYears().toString());
			final int age = viewer.getFullYears();
			String ageGroup = null;
			if (age >= 18 && age <= 24) {
				ageGroup = "18-24";
			} else if (age >= 25 && age <= 34) {
				ageGroup = "25-34";
			} else if (age >= 35 && age <= 44) {
				ageGroup = "35-44";
			} else if (age >= 45 && age <= 54) {
				ageGroup = "45-54";
			} else if (age >= 55 && age <= 64) {
				ageGroup = "55-64";
			} else if (age >= 65) {
				ageGroup = "65+";
			}
			identify.set("ageGroup", ageGroup);
		}
		if (viewer.getSex() != null)
			identify.set("sex", viewer.getSex());
		if (viewer.getPhotos() != null)
			identify.set("numberPhotos", viewer.getPhotos().getTotalCount().toString());
		if (viewer.getSeekingAgeFrom() != null)
			identify.set("seekingAgeFrom", viewer.getSeekingAgeFrom().toString());
		if (viewer.getSeekingAgeTo() != null)
			identify.set("seekingAgeTo", viewer.getSeekingAgeTo().toString());
		if (viewer.getLookingFor() != null)
			identify.set("seekingGender", viewer.getLookingFor());
		//set is approved photos
		if (viewer.getPhotos() != null) {
			final List<PhotosEdge> edges = viewer.getPhotos().getEdges();
			if (edges != null && !edges.isEmpty()) {
				final Boolean moderated = edges.get(0).getNode().getModerated();
				if (moderated != null)
					identify.set("photoApprove", moderated.toString());
			}
		}
		// As in the Firebase path, a null VIP day count is reported as "0".
		String subscriptionDays = viewer.getVipDaysCount() != null ? viewer.getVipDaysCount().toString()
				: "0";
		identify.set("subscription_days", subscriptionDays);
		if(viewer.getUsedTrial() != null) {
			identify.set("used_trial", viewer.getUsedTrial().toString());
		}
		if(viewer.getRwExp() != null) {
			identify.set("experiment_backend", "rwExp_" + viewer.getRwExp().toString());
		}
		// Each backend experiment becomes its own boolean flag: an experiment named foo is sent as
		// backExp_foo = true.
		List<Experiment> experiments = viewer.getExperiments();
		for (Experiment expriment : experiments) {
			identify.set("backExp_" + expriment.getName(), true);
		}
		Amplitude.getInstance().identify(identify);
	}

	/**
	 *
	 * APPSFLYER SET USER ID
	 *
	 */
	public static void setAppsFlyerViewerProperties() {
		// Registers the viewer's database id as the AppsFlyer customer user id; Data.PROFILE must
		// already be loaded.
		AppsFlyerLib.getInstance().setCustomerUserId(Data.PROFILE.getDbId());
	}


	/**
	 *
	 * SEND ALL ANALYTICS EVENT
	 *
	 */
	public static void sendFirstLaunch() {
		// Sent to all four channels. Firebase is called with isSetViewer false, so no viewer
		// properties are written for this event.
		AppsFlyerLib.getInstance().logEvent(App.getContext(), "first_launch", null);

		trackFacebookEvent("first_launch");

		trackFirebaseEvent("first_launch", null, false, null, null);

		trackAmplitudeEvent("firstLaunch");
	}

	/**
	 * Facebook and Firebase get fixed event names, while Amplitude gets signUp with the
	 * registration method. A JSONException skips only the Amplitude event, because the others have
	 * already been sent.
	 */
	public static void sendRegisterStart(final String regMethod) {
		trackFacebookEvent("sign_up");

		trackFirebaseEvent("register_start", null);

		try {
			final JSONObject params = new JSONObject();
			params.put("regMethod", regMethod);
			trackAmplitudeEvent("signUp", params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * AppsFlyer events are sent only when the profile has a database id. A sex of "male" picks the
	 * _m variant, and any other string picks _w. Facebook, Firebase and Amplitude events are sent
	 * regardless, and Amplitude carries the reactivation flag as a user property.
	 */
	public static void sendCreateProfile(final Boolean reactivation) {
		final Profile profile = Data.PROFILE;
		String userID = profile.getDbId();
		if(userID != null) {
			Map<String, Object> eventValue = new HashMap<>();
			eventValue.put("userID", userID);
			AppsFlyerLib.getInstance().logEvent(App.getContext(), "profile_create", eventValue);
			if(profile.getSex().equals("male")) {
				AppsFlyerLib.getInstance().logEvent(App.getContext(), "profile_create_m", eventValue);
			} else {
				AppsFlyerLib.getInstance().logEvent(App.getContext(), "profile_create_w", eventValue);
			}
		}

		trackFacebookEvent("profile_create");
		trackFacebookEvent("fb_mobile_level_achieved");

		trackFirebaseEvent("sign_up", null);

		try {
			final JSONObject params = new JSONObject();
			params.put("regMethod", "email");
			trackAmplitudeEvent("profileCreate", params, reactivation);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendSignInView() {
		trackAmplitudeEvent("signInView");
	}

	public static void sendSignIn() {
		trackFirebaseEvent("login", null);

		trackAmplitudeEvent("signIn");
	}

	public static void sendStepEmail() {
		// Each onboarding step method sends only an Amplitude event named after its step.
		trackAmplitudeEvent("stepEmail");
	}

	public static void sendStepPrefer() {
		trackAmplitudeEvent("stepPrefer");
	}

	public static void sendStepAge() {
		trackAmplitudeEvent("stepAge");
	}

	public static void sendStepName() {
		trackAmplitudeEvent("stepName");
	}

	public static void sendStepLookingFor() {
		trackAmplitudeEvent("stepLookingFor");
	}

	public static void sendStepMarriage() {
		trackAmplitudeEvent("stepMarriage");
	}

	public static void sendStepEthnicity() {
		trackAmplitudeEvent("stepEthnicity");
	}

	public static void sendStepKids() {
		trackAmplitudeEvent("stepKids");
	}

	public static void sendStepWantKids() {
		trackAmplitudeEvent("stepWantKids");
	}

	public static void sendStepEducation() {
		trackAmplitudeEvent("stepEducation");
	}

	public static void sendStepBody() {
		trackAmplitudeEvent("stepBody");
	}

	/**
	 * numberPhotos is sent as a string, so 3 becomes "3", with result "photoUpload".
	 * sendSkipPhotos uses the same Amplitude event name with result "skip", so the two cases are
	 * told apart by result.
	 */
	public static void sendUploadPhotos(final int numberPhotos) {
		AppsFlyerLib.getInstance().logEvent(App.getContext(), "photo_upload", null);
		trackFacebookEvent("photo_upload");
		try {
			final JSONObject params = new JSONObject();
			params.put("numberPhotos", String.valueOf(numberPhotos));
			params.put("result", "photoUpload");
			trackAmplitudeEvent("photoUpload", params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendSkipPhotos() {
		trackAmplitudeEvent("photoUpload", "result", "skip");
	}

	/**
	 * Amplitude-only. source is dereferenced, so a null source throws before anything is logged.
	 */
	public static void sendMyUploadPhotos(final int numberPhotos,
										  final PhotoUploadPropertyValue source) {
		try {
			final JSONObject params = new JSONObject();
			params.put("numberPhotos", String.valueOf(numberPhotos));
			params.put("source", source.getValue());
			trackAmplitudeEvent("myPhotoUpload", params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendPortrayYourself() {
		AppsFlyerLib.getInstance().logEvent(App.getContext(), "yourself_describe", null);
		trackFacebookEvent("yourself_describe");
		trackAmplitudeEvent("yourselfDescribe");
	}

	public static void sendExpressYourself() {
		AppsFlyerLib.getInstance().logEvent(App.getContext(), "express_yourself", null);
		trackFacebookEvent("express_yourself");
		trackAmplitudeEvent("expressYourself");
	}

	/**
	 * Sends two Facebook events; the second is the tutorial-completion name.
	 */
	public static void sendPickUpInterests() {
		AppsFlyerLib.getInstance().logEvent(App.getContext(), "interests_choose", null);
		trackFacebookEvent("interests_choose");
		trackFacebookEvent("fb_mobile_tutorial_completion");
		
		trackAmplitudeEvent("interestsChoose");
	}

	public static void sendQuickReply(final boolean val) {
		// The boolean is mapped to "on" or "off" for the result property.
		trackAmplitudeEvent("quickReply", "result", val ? "on" : "off");
	}

	/**
	 * AppsFlyer and Facebook only. The overload taking a result string sends the Amplitude
	 * stepSubscribe event instead, so the two are separate calls.
	 */
	public static void sendStepSubscribe() {
		AppsFlyerLib.getInstance().logEvent(App.getContext(), "step_subscribe", null);

		trackFacebookEvent("step_subscribe");
	}

	public static void sendStepSubscribe(final String result) {
		trackAmplitudeEvent("stepSubscribe", "result", result);
	}

	/**
	 * Reports a tap on buy for a subscription or boost. The price string from getTotalPrice is
	 * reused for every channel: parsed into BigDecimal for AppsFlyer, sent as text in Facebook's
	 * _valueToSum, and parsed as a float for Firebase. A total of 9.99 becomes "9.99", BigDecimal
	 * 9.99 and 9.99f.
	 */
	public static void sendPressBuyButton(InAppPurchase purchase,
										  SubPurchasePropertyValue reason,
										  final PaymentMethodPropertyValue method) {
		final String price = purchase.getTotalPrice().toString();
		final String productId = purchase.getInAppId();

		final Map<String, Object> addToCardValues = new HashMap<>();
		addToCardValues.put("af_content_id", productId);
		addToCardValues.put("af_content_type", "ITEM_TYPE_SUBS");
		addToCardValues.put("af_price", new BigDecimal(price));
		addToCardValues.put("af_currency", Currency.getInstance(CURRENCY));
		AppsFlyerLib.getInstance().logEvent(App.getContext(), "af_initiated_checkout", addToCardValues);

		final Bundle addToCardValuesFacebook = new Bundle();
		addToCardValuesFacebook.putString("fb_content_id", productId);
		addToCardValuesFacebook.putString("fb_content_type", "ITEM_TYPE_SUBS");
		addToCardValuesFacebook.putString("_valueToSum", price);
		addToCardValuesFacebook.putString("fb_currency", CURRENCY);
		trackFacebookEvent("fb_mobile_initiated_checkout", addToCardValuesFacebook);

		final Bundle addToCardValuesFirebase = new Bundle();
		addToCardValuesFirebase.putString("item_id", productId);
		addToCardValuesFirebase.putString("currency", CURRENCY);
		addToCardValuesFirebase.putFloat("value", Float.parseFloat(price));
		trackFirebaseEvent("generate_lead", addToCardValuesFirebase);

		try {
			final JSONObject params = new JSONObject();
			params.put("click", purchase.getDurationValue().toString());
			params.put("reason", reason.getValue());
			// A purchase whose type equals the BOOST type value is logged as boostRequest with no
			// payment method. Every other type is logged as subRequest with the method added.
			if (purchase.getType().equals(PurchaseItemTypeEnum.BOOST.getTypeValue())) {
				trackAmplitudeEvent("boostRequest", params);
			} else {
				params.put("paymentMethod", method);

				trackAmplitudeEvent("subRequest", params);
			}

		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Amplitude-only. Price and package are converted with toString, so both getters must return
	 * non-null values.
	 */
	public static void sendPressBuyCreditsButton(final InAppPurchase purchase,
												 final SubPurchasePropertyValue reason) {
		try {
			final JSONObject params = new JSONObject();
			params.put("price", purchase.getTotalPrice().toString());
			params.put("package", purchase.getDurationValue().toString());
			params.put("reason", reason.getValue());

			trackAmplitudeEvent("creditsPackRequest", params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Subscription checkout. AppsFlyer gets sub_checkout plus af_add_to_wishlist, in a form chosen
	 * by the profile's attribution flags. Facebook, Firebase, Amplitude and AnalUtil then each get
	 * their own event.
	 */
	public static void sendPressBuyButtonByStripeSub(final InAppPurchase purchase,
													 final SubPurchasePropertyValue reason,
													 final PaymentMethodPropertyValue method,
													 final String cardType) {
		AppsFlyerLib.getInstance().logEvent(App.getContext(), "sub_checkout", null);
		// Flag 2 sends both the plain event and a sex-prefixed copy. Otherwise flag 3 sends only
		// the prefixed copy, and otherwise only the plain event is sent. A sex of "male" gives
		// "m_af_add_to_wishlist"; any other value gives "f_af_add_to_wishlist".
		boolean isSexualDifferentiationAttribution2 = Data.PROFILE.isSexualDifferentiationAttribution2();
		if (isSexualDifferentiationAttribution2) {
			AppsFlyerLib.getInstance().logEvent(App.getContext(), "af_add_to_wishlist", null);
			AppsFlyerLib.getInstance().logEvent(App.getContext(),
					(Data.PROFILE.getSex().equals("male") ? "m_" : "f_") + "af_add_to_wishlist", null);
		} else if(Data.PROFILE.isSexualDifferentiationAttribution3()) {
			AppsFlyerLib.getInstance().logEvent(App.getContext(),
					(Data.PROFILE.getSex().equals("male") ? "m_" : "f_") + "af_add_to_wishlist", null);
		} else {
			AppsFlyerLib.getInstance().logEvent(App.getContext(), "af_add_to_wishlist", null);
		}
		trackFacebookEvent("sub_checkout");
		trackFacebookEvent("fb_mobile_add_to_wishlist");
		trackFirebaseEvent("sub_checkout", null);
		// Duration maps to the month label: 12, 6 and 3 pass through, both 1 and 28 become "1", 0
		// becomes "lifetime", and anything else leaves null.
		final Integer days = purchase.getDurationValue();
		String type = null;
		if (days == 12) {
			type = "12";
		} else if (days == 6) {
			type = "6";
		} else if (days == 3) {
			type = "3";
		} else if (days == 1 || days == 28) {
			type = "1";
		} else if (days == 0) {
			type = "lifetime";
		}

		try {
			final JSONObject params = new JSONObject();
			params.put("month", type);
			params.put("price", purchase.getTotalPrice());
			params.put("reason", reason.getValue());
			params.put("paymentMethod", method.getValue());
			if (cardType != null) {
				params.put("cardType", cardType);
			}
			trackAmplitudeEvent("subCheckout", params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		// AnalUtil receives the event name, the product id and the catalog total price as text.
		AnalUtil.trackCheckout("AddToWishlist", purchase.getInAppId(), purchase.getTotalPrice().toString());
	}

	/**
	 * Upsale checkout is tracked only in Amplitude, with the reason and payment method labels.
	 */
	public static void sendPressBuyButtonByStripeUpsale(final UpsalePurchasePropertyValue reason,
														final PaymentMethodPropertyValue method) {
		try {
			final JSONObject params = new JSONObject();
			params.put("reason", reason.getValue());
			params.put("paymentMethod", method.getValue());

			trackAmplitudeEvent("upsaleCheckout", params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same attribution-flag rules for af_add_to_wishlist as
	 * sendPressBuyButtonByStripeSub, but sends no sub_checkout events.
	 */
	public static void sendPressBuyCreditsButtonByStripe(final InAppPurchase purchase,
														 final SubPurchasePropertyValue reason,
														 final PaymentMethodPropertyValue method,
														 final boolean autoRefill) {
		boolean isSexualDifferentiationAttribution2 = Data.PROFILE.isSexualDifferentiationAttribution2();
		if (isSexualDifferentiationAttribution2) {
			AppsFlyerLib.getInstance().logEvent(App.getContext(), "af_add_to_wishlist", null);
			AppsFlyerLib.getInstance().logEvent(App.getContext(),
					(Data.PROFILE.getSex().equals("male") ? "m_" : "f_") + "af_add_to_wishlist", null);
		} else if(Data.PROFILE.isSexualDifferentiationAttribution3()) {
			AppsFlyerLib.getInstance().logEvent(App.getContext(),
					(Data.PROFILE.getSex().equals("male") ? "m_" : "f_") + "af_add_to_wishlist", null);
		} else {
			AppsFlyerLib.getInstance().logEvent(App.getContext(), "af_add_to_wishlist", null);
		}
		trackFacebookEvent("fb_mobile_add_to_wishlist");

		try {
			final JSONObject params = new JSONObject();
			params.put("price", purchase.getTotalPrice().toString());
			params.put("package", purchase.getDurationValue().toString());
			params.put("reason", reason.getValue());
			params.put("paymentMethod", method.getValue());
			// The auto-refill choice is reported only for credit-card payments, as "yes" or "no";
			// other methods omit the key.
			if (method == PaymentMethodPropertyValue.CREDIT_CARD) {
				params.put("autoRefillCheckbox", autoRefill ? "yes" : "no");
			}
			trackAmplitudeEvent("creditsPackCheckout", params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Trial checkout: fixed event names for AppsFlyer, Facebook and Firebase. Amplitude gets the
	 * reason, the payment method and, when given, the card type.
	 */
	public static void sendPressBuyButtonByStripeTrial(final SubPurchasePropertyValue reason,
													   final PaymentMethodPropertyValue method,
													   final String cardType) {
		AppsFlyerLib.getInstance().logEvent(App.getContext(), "trial_checkout", null);

		trackFacebookEvent("trial_checkout");

		trackFirebaseEvent("trial_checkout", null);

		try {
			final JSONObject params = new JSONObject();
			params.put("reason", reason.getValue());
			params.put("paymentMethod", method.getValue());
			if (cardType != null) {
				params.put("cardType", cardType);
			}
			trackAmplitudeEvent("trialCheckout", params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports a completed subscription purchase. The product is looked up by store id in
	 * Data.APP_CONFIG, and its catalog in-app id is what every payload carries. totalPrice is the
	 * amount reported as revenue to each channel.
	 */
	public static void sendGetFullAccessSuccess(final String productId,
											  final SubPurchasePropertyValue reason,
											  final PaymentMethodPropertyValue method,
											  final Float totalPrice,
											  final boolean isStep,
												final String cardType) {
		final InAppPurchase purchase = Data.APP_CONFIG.getInAppPurchaseByProductId(productId);
		// For step-flow purchases, the Amplitude stepSubscribe event is sent first, with the
		// in-app id as its result.
		if (isStep) {
			sendStepSubscribe(purchase.getInAppId());
		}

		final String productIdCommon = purchase.getInAppId();
		final Map<String, Object> afValues = new HashMap<>();
		afValues.put("af_content_id", productIdCommon);
		afValues.put("af_content_type", "ITEM_TYPE_SUBS");
		afValues.put("af_revenue", new BigDecimal(totalPrice));
		afValues.put("af_currency", Currency.getInstance(CURRENCY));
		
		// Flag 1 replaces af_purchase with a sex-prefixed name ("m_af_purchase" or
		// "f_af_purchase") instead of adding a copy.
		if(Data.PROFILE.isSexualDifferentiationAttribution1()) {
			AppsFlyerLib.getInstance().logEvent(App.getContext(),
					(Data.PROFILE.getSex().equals("male") ? "m_" : "f_") + "af_purchase", afValues);
		} else {
			AppsFlyerLib.getInstance().logEvent(App.getContext(),
					"af_purchase", afValues);
		}

		AppsFlyerLib.getInstance().logEvent(App.getContext(), "purchase_sub", null);

		trackFacebookEvent("purchase_sub");

		if (isStep) {
			AppsFlyerLib.getInstance().logEvent(App.getContext(), "purchase_sub_step", null);

			trackFacebookEvent("purchase_sub_step");
		}

		final Bundle fbParams = new Bundle();
		fbParams.putString("fb_content_id", productIdCommon);
		fbParams.putString("fb_content_type", "ITEM_TYPE_SUBS");
		trackFacebookPurchase(totalPrice, fbParams);

		// Duration picks the per-plan event: 0 is lifetime, 1 or 28 the one-month name, and 3, 6
		// and 12 their own names. Other durations send no plan event. Each plan also sends a _step
		// variant when isStep is true.
		switch (purchase.getDurationValue()) {
			case 0:
				AppsFlyerLib.getInstance().logEvent(App.getContext(), "purchase_lifetime", null);

				trackFacebookEvent("purchase_lifetime");

				if (isStep) {
					AppsFlyerLib.getInstance().logEvent(App.getContext(), "purchase_lifetime_step", null);

					trackFacebookEvent("purchase_lifetime_step");
				}
				break;
			case 1:
			case 28:
				AppsFlyerLib.getInstance().logEvent(App.getContext(), "purchase_sub_1", null);

				trackFacebookEvent("purchase_sub_1");

				if (isStep) {
					AppsFlyerLib.getInstance().logEvent(App.getContext(), "purchase_sub_1_step", null);

					trackFacebookEvent("purchase_sub_1_step");
				}
				break;
			case 3:
				AppsFlyerLib.getInstance().logEvent(App.getContext(), "purchase_sub_3", null);

				trackFacebookEvent("purchase_sub_3");

				if (isStep) {
					AppsFlyerLib.getInstance().logEvent(App.getContext(), "purchase_sub_3_step", null);

					trackFacebookEvent("purchase_sub_3_step");
				}
				break;
			case 6:
				AppsFlyerLib.getInstance().logEvent(App.getContext(), "purchase_sub_6", null);

				trackFacebookEvent("purchase_sub_6");

				if (isStep) {
					AppsFlyerLib.getInstance().logEvent(App.getContext(), "purchase_sub_6_step", null);

					trackFacebookEvent("purchase_sub_6_step");
				}
				break;
			case 12:
				AppsFlyerLib.getInstance().logEvent(App.getContext(), "purchase_sub_12", null);

				trackFacebookEvent("purchase_sub_12");

				if (isStep) {
					AppsFlyerLib.getInstance().logEvent(App.getContext(), "purchase_sub_12_step", null);

					trackFacebookEvent("purchase_sub_12_step");
				}
				break;
		}

		if (isStep)
			trackFacebookEvent("fb_mobile_achievement_unlocked");

		// Amplitude revenue is built from the catalog product id and the paid total.
		final Revenue revenue = new Revenue().setProductId(productIdCommon).setPrice(totalPrice);
		Amplitude.getInstance().logRevenueV2(revenue);

		final Bundle firebaseParams = new Bundle();
		firebaseParams.putString("item_id", productIdCommon);
		firebaseParams.putString("currency", CURRENCY);
		firebaseParams.putFloat("value", totalPrice);
		// The same Firebase bundle is reused for the generic purchase event, purchase_sub, the
		// step event and the plan event below.
		trackFirebaseEvent("purchase", firebaseParams);
		trackFirebaseEvent("purchase_sub", firebaseParams);
		if (isStep) {
			trackFirebaseEvent("purchase_sub_step", firebaseParams);
		}
		String type = null;
		// A second pass over the duration, with the same mapping as above, sends the Firebase plan
		// event and sets the Amplitude month label. An unmatched duration leaves month null.
		switch (purchase.getDurationValue()) {
			case 0:
				trackFirebaseEvent("purchase_lifetime", firebaseParams);
				type = "lifetime";
				break;
			case 12:
				trackFirebaseEvent("purchase_sub_12", firebaseParams);
				type = "12";
				break;
			case 6:
				trackFirebaseEvent("purchase_sub_6", firebaseParams);
				type = "6";
				break;
			case 3:
				trackFirebaseEvent("purchase_sub_3", firebaseParams);
				type = "3";
				break;
			case 1:
			case 28:
				trackFirebaseEvent("purchase_sub_1", firebaseParams);
				type = "1";
				break;
		}

		try {
			final JSONObject params = new JSONObject();
			params.put("month", type);
			params.put("price", totalPrice);
			params.put("reason", reason.getValue());
			params.put("paymentMethod", method.getValue());
			if (cardType != null) {
				params.put("cardType", cardType);
			}
			trackAmplitudeEvent("subPurchase", params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		// AnalUtil gets both the catalog price and the paid total. A catalog 9.99 bought at 4.99
		// passes "9.99" and "4.99".
		AnalUtil.trackPurchase("subPurchaseEvent", purchase.getInAppId(), purchase.getTotalPrice().toString(), totalPrice.toString());
	}

	/**
	 * Upsale purchases are tracked only in Amplitude, and the price is the catalog total of the
	 * passed item.
	 */
	public static void sendUpsaleSuccess(InAppPurchase purchase,
										 final UpsalePurchasePropertyValue reason,
										 final PaymentMethodPropertyValue method) {
		try {
			final JSONObject params = new JSONObject();
			params.put("reason", reason.getValue());
			params.put("price", purchase.getTotalPrice());
			params.put("paymentMethod", method.getValue());

			trackAmplitudeEvent("upsalePurchase", params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Credits purchase. The AppsFlyer revenue event and the Facebook purchase follow the
	 * subscription path, including the flag-1 prefix rule. The package value then names one
	 * AppsFlyer and Facebook event.
	 */
	public static void sendGetFullAccessCreditsSuccess(final String productId,
													   final SubPurchasePropertyValue reason,
													   final PaymentMethodPropertyValue method,
													   final Float totalPrice,
													   final boolean autoRefill) {

		final InAppPurchase purchase = Data.APP_CONFIG.getInAppPurchaseByProductId(productId);

		final String productIdCommon = purchase.getInAppId();
		final Map<String, Object> afValues = new HashMap<>();
		afValues.put("af_content_id", productIdCommon);
		afValues.put("af_content_type", "ITEM_TYPE_SUBS");
		afValues.put("af_revenue", new BigDecimal(totalPrice));
		afValues.put("af_currency", Currency.getInstance(CURRENCY));
		
		if(Data.PROFILE.isSexualDifferentiationAttribution1()) {
			AppsFlyerLib.getInstance().logEvent(App.getContext(),
					(Data.PROFILE.getSex().equals("male") ? "m_" : "f_") + "af_purchase", afValues);
		} else {
			AppsFlyerLib.getInstance().logEvent(App.getContext(),
					"af_purchase", afValues);
		}

		final Bundle fbParams = new Bundle();
		fbParams.putString("fb_content_id", productIdCommon);
		fbParams.putString("fb_content_type", "ITEM_TYPE_SUBS");
		trackFacebookPurchase(totalPrice, fbParams);

		// The event name is built from the package value, so a duration value of 50 gives
		// "creditsPurchase50".
		final String eventName = "creditsPurchase" + purchase.getDurationValue().toString();
		AppsFlyerLib.getInstance().logEvent(App.getContext(), eventName, null);

		trackFacebookEvent(eventName);

		try {
			final JSONObject params = new JSONObject();
			params.put("price", totalPrice);
			params.put("package", purchase.getDurationValue().toString());
			params.put("reason", reason.getValue());
			params.put("paymentMethod", method.getValue());
			if (method == PaymentMethodPropertyValue.CREDIT_CARD) {
				params.put("autoRefillCheckbox", autoRefill ? "yes" : "no");
			}
			trackAmplitudeEvent("creditsPackPurchase", params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Boost purchase. Packs with a duration value of 1 skip the AppsFlyer revenue event and the
	 * Facebook purchase. They still send the per-size events, the Amplitude revenue and the
	 * Firebase purchase events.
	 */
	public static void sendBuyBoostSuccess(final InAppPurchase purchase,
										   final BoostPurchasePropertyValue reason,
										   final Float totalPrice) {
		final String productIdCommon = purchase.getInAppId();
		if (!purchase.getDurationValue().equals(1)) {
			final Map<String, Object> afValues = new HashMap<>();
			afValues.put("af_content_id", productIdCommon);
			afValues.put("af_content_type", "ITEM_TYPE_INAPP");
			afValues.put("af_revenue", new BigDecimal(totalPrice));
			afValues.put("af_currency", Currency.getInstance(CURRENCY));
			if(Data.PROFILE.isSexualDifferentiationAttribution1()) {
				AppsFlyerLib.getInstance().logEvent(App.getContext(),
						(Data.PROFILE.getSex().equals("male") ? "m_" : "f_") + "af_purchase", afValues);
			} else {
				AppsFlyerLib.getInstance().logEvent(App.getContext(),
						"af_purchase", afValues);
			}
		}

		AppsFlyerLib.getInstance().logEvent(App.getContext(), "purchase_boost", null);

		trackFacebookEvent("purchase_boost");

		final Bundle params = new Bundle();
		params.putString("fb_content_id", productIdCommon);
		params.putString("fb_content_type", "ITEM_TYPE_INAPP");

		if (!purchase.getDurationValue().equals(1))
			trackFacebookPurchase(totalPrice, params);

		// Only sizes 1, 5 and 10 have dedicated events. Other sizes send none here and leave the
		// Amplitude number null.
		switch (purchase.getDurationValue()) {
			case 1:
				AppsFlyerLib.getInstance().logEvent(App.getContext(), "purchase_boost_1", null);

				trackFacebookEvent("purchase_boost_1");
				break;
			case 5:
				AppsFlyerLib.getInstance().logEvent(App.getContext(), "purchase_boost_5", null);

				trackFacebookEvent("purchase_boost_5");
				break;
			case 10:
				AppsFlyerLib.getInstance().logEvent(App.getContext(), "purchase_boost_10", null);

				trackFacebookEvent("purchase_boost_10");
				break;
		}

		final Revenue revenue = new Revenue().setProductId(productIdCommon).setPrice(totalPrice);
		Amplitude.getInstance().logRevenueV2(revenue);

		final Bundle firebaseParams = new Bundle();
		firebaseParams.putString("item_id", productIdCommon);
		firebaseParams.putString("currency", CURRENCY);
		firebaseParams.putFloat("value", totalPrice);
		trackFirebaseEvent("purchase", firebaseParams);
		trackFirebaseEvent("purchase_boost", firebaseParams);
		String number = null;
		switch (purchase.getDurationValue()) {
			case 1:
				number = "1";
				trackFirebaseEvent("purchase_boost_1", firebaseParams);
				break;
			case 5:
				number = "5";
				trackFirebaseEvent("purchase_boost_5", firebaseParams);
				break;
			case 10:
				number = "10";
				trackFirebaseEvent("purchase_boost_10", firebaseParams);
				break;
		}

		try {
			final JSONObject paramsForAmplitude = new JSONObject();
			paramsForAmplitude.put("number", number);
			paramsForAmplitude.put("reason", reason.getValue());
			trackAmplitudeEvent("boostPurchase", paramsForAmplitude);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The reason goes to Firebase in a Bundle and to Amplitude as a single string property.
	 */
	public static void sendTrialView(final SubPurchasePropertyValue reason) {
		final Bundle params = new Bundle();
		params.putString("reason", reason.getValue());
		trackFirebaseEvent("trial_view", params);

		trackAmplitudeEvent("trialView", "reason", reason.getValue());
	}

	/**
	 * Each trial start sends two AppsFlyer and two Facebook event names. The card type reaches
	 * only Amplitude, and only when non-null.
	 */
	public static void sendTrialStart(final SubPurchasePropertyValue reason,
									  final PaymentMethodPropertyValue method,
									  final String cardType) {
		AppsFlyerLib.getInstance().logEvent(App.getContext(), "trial_start", null);
		AppsFlyerLib.getInstance().logEvent(App.getContext(), "af_start_trial", null);

		trackFacebookEvent("trial_start");
		trackFacebookEvent("StartTrial");

		final Bundle params = new Bundle();
		params.putString("reason", reason.getValue());
		params.putString("paymentMethod", method.getValue());
		trackFirebaseEvent("trial_start", params);

		try {
			final JSONObject paramsForAmplitude = new JSONObject();
			paramsForAmplitude.put("reason", reason.getValue());
			paramsForAmplitude.put("paymentMethod", method.getValue());
			if (cardType != null) {
				paramsForAmplitude.put("cardType", cardType);
			}
			trackAmplitudeEvent("trialStart", paramsForAmplitude);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendBoostView(final BoostPurchasePropertyValue reason) {
		try {
			final JSONObject params = new JSONObject();
			params.put("reason", reason.getValue());
			trackAmplitudeEvent("boostView", params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendProfileVerificationView(final VerificationPropertyValue method) {
		trackAmplitudeEvent("profileVerificationView", "method", method.getValue());
	}

	public static void sendProfileVerificationResult(final VerificationPropertyValue method) {
		trackAmplitudeEvent("profileVerificationResult", "method", method.getValue());
	}

	/**
	 * Flag 1 again swaps af_complete_registration for a sex-prefixed name. Facebook, Firebase,
	 * Amplitude and AnalUtil always receive their own event.
	 */
	public static void sendCompleteRegistration() {
		if(Data.PROFILE.isSexualDifferentiationAttribution1()) {
			AppsFlyerLib.getInstance().logEvent(App.getContext(),
					(Data.PROFILE.getSex().equals("male") ? "m_" : "f_") + "af_complete_registration", null);
		} else {
			AppsFlyerLib.getInstance().logEvent(App.getContext(),
					"af_complete_registration", null);
		}

		trackFacebookEvent("fb_mobile_complete_registration");

		trackFirebaseEvent("register_complete");

		trackAmplitudeEvent("registerComplete");

		AnalUtil.trackCompleteRegistration("CompleteRegistration");
	}

	/**
	 * The only place in this class that passes a viewed user, so profile_view carries both viewer
	 * and viewed-user properties. Amplitude gets no details of the viewed profile.
	 */
	public static void viewProfile(final PeopleAroundProfile user,
								   final SourcePropertyValue sourceValue) {
		trackFirebaseEvent("profile_view", null, true, user, sourceValue);
		trackAmplitudeEvent("profileView");
	}

	public static void viewUserPhoto() {
		trackAmplitudeEvent("photoView");
	}

	/**
	 * skipFacebook suppresses only the Facebook content-view event; the Firebase and Amplitude
	 * view events are always sent with the reason.
	 */
	public static void sendSubView(final SubPurchasePropertyValue reason, final boolean skipFacebook) {
		if (!skipFacebook) {
			final Bundle facebookParams = new Bundle();
			facebookParams.putString("fb_content_type", reason.getValue());
			trackFacebookEvent("fb_mobile_content_view", facebookParams);
		}

		final Bundle params = new Bundle();
		params.putString("reason", reason.getValue());
		trackFirebaseEvent("sub_view", params);

		try {
			final JSONObject paramsForAmplitude = new JSONObject();
			paramsForAmplitude.put("reason", reason.getValue());
			trackAmplitudeEvent("subView", paramsForAmplitude);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendCreditsPackView(final SubPurchasePropertyValue reason) {
		try {
			final JSONObject paramsForAmplitude = new JSONObject();
			paramsForAmplitude.put("reason", reason.getValue());
			trackAmplitudeEvent("creditsPackView", paramsForAmplitude);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendUpsaleView(final UpsalePurchasePropertyValue reason) {
		try {
			final JSONObject paramsForAmplitude = new JSONObject();
			paramsForAmplitude.put("reason", reason.getValue());
			trackAmplitudeEvent("upsaleView", paramsForAmplitude);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendWink() {
		trackAmplitudeEvent("winkSend");
	}

	/**
	 * Uses the enum constant names rather than a getValue label, so renaming a constant changes
	 * the logged value.
	 */
	public static void eventInterested(final Constants.EventsTypeValue type, final Constants.EventsReasonValue reason) {
		try {
			final JSONObject params = new JSONObject();
			params.put("type", type.name());
			params.put("reason", reason.name());
			trackAmplitudeEvent("eventInterested", params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The property key encodes the recipient side: gift type "sendToMale" gives key "Man", and any
	 * other type gives "Woman". The value is the gift's message.
	 */
	public static void sendGift(final Gift gift,
								final GiftPropertyValue reason) {
		final String eventKey = gift.getType().equals("sendToMale") ? "Man" : "Woman";
		final String eventValue = gift.getMessage();

		try {
			final JSONObject params = new JSONObject();
			params.put(eventKey, eventValue);
			params.put("reason", reason.getValue());
			trackAmplitudeEvent("giftSend", params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * AppsFlyer gets a bare message_send, while Amplitude gets the message reason label under
	 * type.
	 */
	public static void sendMessage(final MessagePropertyValue reason) {
		AppsFlyerLib.getInstance().logEvent(App.getContext(), "message_send", null);

		trackAmplitudeEvent("messageSend", "type", reason.getValue());
	}

	public static void sendPhoto(final String type) {
		trackAmplitudeEvent("sendPhoto", "source", type);
	}

	public static void sendAddToFavManually() {
		trackAmplitudeEvent("faveAdd");
	}

	/**
	 * All search criteria go to Amplitude as given, plus advancedCriteria as "yes" or "no".
	 * AppsFlyer and Facebook only learn that a search happened.
	 */
	public static void sendSearchChange(final String gender,
										final String ageFrom,
										final String ageTo,
										final String distance,
										final String city,
										boolean hasAdvancedCriteria) {
		AppsFlyerLib.getInstance().logEvent(App.getContext(), "af_search", null);

		trackFacebookEvent("fb_mobile_search");

		try {
			final JSONObject params = new JSONObject();
			params.put("advancedCriteria", hasAdvancedCriteria ? "yes" : "no");
			params.put("seekingCity", city);
			params.put("seekingGender", gender);
			params.put("seekingAgeFrom", ageFrom);
			params.put("seekingAgeTo", ageTo);
			params.put("seekingDistance", distance);
			trackAmplitudeEvent("searchChange", params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the first message edge decides the chat type, and an empty edge list sends nothing. An
	 * unread count that is null or 0 gives "read"; any other count gives "unRead".
	 */
	public static void sendChatOpenFromChatLists(final PeopleAroundProfile profile) {
		final Messages messages = profile
				.getViewerRelated()
				.getMessages();
		final List<MessagesEdge> edges = messages.getEdges();
		if (!edges.isEmpty()) {
			final String chatType = edges.get(0).getNode().getType();
			final Integer unreadCount = messages.getUnreadCount();
			final String chatStatus;
			if (unreadCount == null || unreadCount == 0) {
				chatStatus = "read";
			} else {
				chatStatus = "unRead";
			}

			final String onlineStatus;
			// Any status other than ONLINE and OFFLINE is reported as "recentlyOnline".
			switch (profile.getStatus()) {
				case ONLINE:
					onlineStatus = "online";
					break;
				case OFFLINE:
					onlineStatus = "offline";
					break;
				default:
					onlineStatus = "recentlyOnline";
					break;
			}
			try {
				final JSONObject params = new JSONObject();
				params.put("reason", chatType);
				params.put("chatStatus", chatStatus);
				params.put("onlineStatus", onlineStatus);
				trackAmplitudeEvent("chatOpen", params);
			} catch (final JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * As with chatOpen, only the first message edge's type is sent, and an empty list sends
	 * nothing.
	 */
	public static void sendChatDeleteFromChatLists(final PeopleAroundProfile profile) {
		final Messages messages = profile
				.getViewerRelated()
				.getMessages();
		final List<MessagesEdge> edges = messages.getEdges();
		if (!edges.isEmpty()) {
			final String chatType = edges.get(0).getNode().getType();
			trackAmplitudeEvent("chatDelete", "reason", chatType);
		}
	}

	public static void sendPhotoLike() {
		AppsFlyerLib.getInstance().logEvent(App.getContext(), "photo_like", null);

		trackAmplitudeEvent("photoLike");
	}

	public static void sendLogout() {
		trackAmplitudeEvent("accountLogout");
	}

	public static void sendDeleteAccount() {
		trackAmplitudeEvent("accountDelete");
	}

	public static void sendGif(final String result) {
		trackAmplitudeEvent("gifSend", "result", result);
	}

	/**
	 * Joins the chosen values with ", ", so [1, 3] gives "1, 3". An empty list is reported as
	 * "close".
	 */
	public static void sendInteractionSettingsChange(final List<Integer> values) {
		final StringBuilder result = new StringBuilder();
		if (!values.isEmpty()) {
			for (int i = 0; i < values.size(); i++) {
				result.append(values.get(i).toString());
				if (i < values.size() - 1) {
					result.append(", ");
				}
			}
		} else {
			result.append("close");
		}
		trackAmplitudeEvent("interactionSettingsChange", "result", result.toString());
	}

	/**
	 * Null entries add no text, and an empty list is reported as "close".
	 */
	public static void sendSafetyGuideView(final List<SafetyGuidePropertyValue> values) {
		final StringBuilder result = new StringBuilder();
		if (!values.isEmpty()) {
			for (int i = 0; i < values.size(); i++) {
				final SafetyGuidePropertyValue value = values.get(i);
				if (value != null) {
					result.append(value.getValue());
					if (i < values.size() - 1) {
						result.append(", ");
					}
				}
			}
		} else {
			result.append("close");
		}
		trackAmplitudeEvent("safetyGuideView", "result", result.toString());
	}

	/**
	 * Each requested parameter name is read from the launch URI's query string and used as the
	 * JSON key, so names [a] with ?a=b give {"a":"b"}. Uri.getQueryParameter returns null for a
	 * name that is absent.
	 */
	public static void sendMail(final Uri uri, final List<String> params) {
		try {
			final JSONObject paramsObj = new JSONObject();
			for (final String param : params) {
				paramsObj.put(param, uri.getQueryParameter(param));
			}
			trackAmplitudeEvent("appLaunchEmail", paramsObj);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Amplitude always gets the star count. Firebase app_high_rate is sent only for 4 or more
	 * stars, so a 3-star rating reaches Amplitude alone.
	 */
	public static void sendRatingApp(final int stars,
									 final RatingAppReason reason) {
		try {
			final JSONObject paramsObj = new JSONObject();
			paramsObj.put("click", stars);
			paramsObj.put("reason", reason.getValue());
			trackAmplitudeEvent("appRate", paramsObj);
		} catch (final JSONException e) {
			e.printStackTrace();
		}

		if (stars >= 4) {
			final Bundle bundle = new Bundle();
			bundle.putInt("click", stars);
			bundle.putString("reason", reason.getValue());

			trackFirebaseEvent("app_high_rate", bundle);
		}
	}

	public static void sendServerRequest() {
		trackAmplitudeEvent("serverRequest");
	}

	/**
	 * The success flag becomes "success" or "error" under status.
	 */
	public static void sendServerRespond(final boolean success) {
		trackAmplitudeEvent("serverRespond", "status", success ? "success" : "error");
	}

	/**
	 * 	Firebase part
	 */
	public static void sendBillingInitialConnected(final int responseCode) {
		// Billing diagnostics are Firebase-only. Response codes are sent as strings, so 0 becomes
		// "0".
		final Bundle bundle = new Bundle();
		bundle.putString("response_code", String.valueOf(responseCode));

		trackFirebaseEvent("client_initial_connected", bundle);
	}

	public static void sendBillingInitialDisconnected() {
		trackFirebaseEvent("client_initial_disconnected", null);
	}

	public static void sendBillingConnected(final int responseCode) {
		final Bundle bundle = new Bundle();
		bundle.putString("response_code", String.valueOf(responseCode));

		trackFirebaseEvent("client_connected", bundle);
	}

	public static void sendBillingDisconnected() {
		trackFirebaseEvent("client_disconnected", null);
	}

	public static void sendPurchasesUpdated(final int responseCode) {
		final Bundle bundle = new Bundle();
		bundle.putString("response_code", String.valueOf(responseCode));

		trackFirebaseEvent("client_purchases_updated", bundle);
	}

	public static void sendSkuDetailsResponse(final int responseCode) {
		final Bundle bundle = new Bundle();
		bundle.putString("response_code", String.valueOf(responseCode));

		trackFirebaseEvent("client_sku_details_response", bundle);
	}

	/**
	 * The purchase count is sent as text under purchases_size.
	 */
	public static void sendPurchaseDetailsReceived(final int purchasesSize) {
		final Bundle bundle = new Bundle();
		bundle.putString("purchases_size", String.valueOf(purchasesSize));

		trackFirebaseEvent("client_purchase_details_received", bundle);
	}

	public static void sendCheckProductsBillingClientIsReady() {
		trackFirebaseEvent("client_check_is_ready", null);
	}

	public static void sendCheckProductsBillingClientIsNotReady() {
		trackFirebaseEvent("client_check_is_not_ready", null);
	}

	/**
	 * Both SKU-list checks send the catalog in-app id under sku; only the event name tells the
	 * null case from the non-null one.
	 */
	public static void sendPurchaseProductSkuDetailsListIsNotNull(final InAppPurchase product) {
		final Bundle bundle = new Bundle();
		bundle.putString("sku", product.getInAppId());

		trackFirebaseEvent("client_purchase_is_not_null", bundle);
	}

	public static void sendPurchaseProductSkuDetailsListIsNull(final InAppPurchase product) {
		final Bundle bundle = new Bundle();
		bundle.putString("sku", product.getInAppId());

		trackFirebaseEvent("client_purchase_is_null", bundle);
	}

	public static void sendPeopleNearbyView() {
		trackFirebaseEvent("people_nearby_view", null);
	}

	/**
	 * Buckets are cumulative: a zero-based index of 7 is position 8, which sets the 1-10, 1-20 and
	 * >20 keys but not 1-5. A negative index leaves the bundle empty, and the event is still
	 * logged.
	 */
	public static void sendProfileClickNearby(final int userPosition) {
		final Bundle bundle = new Bundle();
		final int position = userPosition + 1; // because count from 0
		if (position >= 1 && position <= 5) {
			bundle.putString("click_on_position_5", "1-5");
			bundle.putString("click_on_position_10", "1-10");
			bundle.putString("click_on_position_20", "1-20");
			bundle.putString("click_on_position_over_20", ">20");
		} else if (position >= 6 && position <= 10) {
			bundle.putString("click_on_position_10", "1-10");
			bundle.putString("click_on_position_20", "1-20");
			bundle.putString("click_on_position_over_20", ">20");
		} else if (position >= 11 && position <= 20) {
			bundle.putString("click_on_position_20", "1-20");
			bundle.putString("click_on_position_over_20", ">20");
		} else if (position >= 21) {
			bundle.putString("click_on_position_over_20", ">20");
		}

		trackFirebaseEvent("profile_click_nearby", bundle);
	}

	/**
	 * Amplitude part
	 */

	public static void sendPushOn() {
		// Notification and email toggles are Amplitude-only, with one event name per state.
		trackAmplitudeEvent("pushOn");
	}

	public static void sendPushOff() {
		trackAmplitudeEvent("pushOff");
	}

	public static void sendEmailOn() {
		trackAmplitudeEvent("emailOn");
	}

	public static void sendEmailOff() {
		trackAmplitudeEvent("emailOff");
	}

	public static void sendEmailError(final String emailError) {
		trackAmplitudeEvent("emailError", "errorType", emailError);
	}

	/**
	 * Card form field results go to Amplitude together with the plan's month label from
	 * getMonthByInAppPurchase.
	 */
	public static void sendCardNumberFill(final InAppPurchase purchase,
										  final String cardNumberResult) {
		try {
			final JSONObject params = new JSONObject();
			params.put("result", cardNumberResult);
			params.put("month", getMonthByInAppPurchase(purchase));

			trackAmplitudeEvent("cardNumberFill", params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendExpiryDateFill(final InAppPurchase purchase,
										  final String expiryDateResult) {
		try {
			final JSONObject params = new JSONObject();
			params.put("result", expiryDateResult);
			params.put("month", getMonthByInAppPurchase(purchase));

			trackAmplitudeEvent("expiryDateFill", params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendCvcFill(final InAppPurchase purchase,
								   final String cvcResult) {
		try {
			final JSONObject params = new JSONObject();
			params.put("result", cvcResult);
			params.put("month", getMonthByInAppPurchase(purchase));

			trackAmplitudeEvent("cvcFill", params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The same duration-to-label mapping the subscription methods use inline: 1 and 28 give "1", 0
	 * gives "lifetime", 3, 6 and 12 give themselves, and other values give null.
	 */
	private static String getMonthByInAppPurchase(final InAppPurchase purchase) {
		String type = null;
		switch (purchase.getDurationValue()) {
			case 1:
			case 28:
				type = "1";
				break;
			case 0:
				type = "lifetime";
				break;
			case 3:
				type = "3";
				break;
			case 6:
				type = "6";
				break;
			case 12:
				type = "12";
				break;
		}
		return type;
	}

	/**
	 * Maps a numeric response code to a readable label for Amplitude. Any code outside the listed
	 * ones becomes "response_code_not_valid".
	 */
	public static void sendGoogleRespond(final int responseCode) {
		String response = null;
		switch (responseCode) {
			case 3:
				response = "billing_unavailable";
				break;
			case 6:
				response = "fatal_error_during_the_API_action";
				break;
			case 7:
				response = "failure_to_purchase_since_item_is_already_owned";
				break;
			case 8:
				response = "failure_to_consume_since_item_is_not_owned";
				break;
			case 4:
				response = "requested_product_is_not_available_for_purchase";
				break;
			case 5:
				response = "developer_error";
				break;
			case 1:
				response = "user_pressed_back_or_canceled";
				break;
			case -1:
				response = "service_disconnected";
				break;
			case 2:
				response = "network_connection_is_down";
				break;
			case -2:
				response = "not_supported_on_the_current_device";
				break;
			case -3:
				response = "timeout";
				break;
			case 0:
				response = "success";
				break;
			default:
				response = "response_code_not_valid";
		}

		try {
			final JSONObject params = new JSONObject();
			params.put("responseCode", response);

			trackAmplitudeEvent("googleRespond", params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendServerRespondError(final String errorCode) {
		try {
			final JSONObject params = new JSONObject();
			params.put("errorCode", errorCode);
			trackAmplitudeEvent("serverRespondError", params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every conversion value is converted with toString, and a null value is sent as the text
	 * "null" rather than dropped.
	 */
	public static void sendAppsFlyerConversion(final Map<String, Object> conversionData) {
		try {
			final JSONObject params = new JSONObject();
			for (final Map.Entry<String, Object> entry : conversionData.entrySet()) {
				params.put(entry.getKey(), entry.getValue() != null ? entry.getValue().toString() : "null");
			}
			trackAmplitudeEvent("appsFlyerConversion", params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ad placement views and clicks are Amplitude-only, with the placement under the key place.
	 */
	public static void sendAdsView(final String placement) {
		try {
			final JSONObject params = new JSONObject();
			params.put("place", placement);
			trackAmplitudeEvent("extRMView", params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendAdsClick(final String placement) {
		try {
			final JSONObject params = new JSONObject();
			params.put("place", placement);
			trackAmplitudeEvent("extRMClick", params);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendChatPromoSubView() {
		trackAmplitudeEvent("chatPromoSubView");
	}

	public static void sendCardValidationError(final String cardType) {
		trackAmplitudeEvent("cardValidationError", "cardBrand", cardType);
	}

	/**
	 * Facebook only, and only when the profile reports isUserInDm950Campaign as true; Data.PROFILE
	 * must be loaded.
	 */
	public static void sendAttemptChatMessage() {
		if (Data.PROFILE.isUserInDm950Campaign()) {
			trackFacebookEvent("attempt_chat_message");
		}
	}
}
