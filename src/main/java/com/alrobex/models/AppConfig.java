/*
 * Holds the app's server-supplied configuration (gifts, interests, purchases, links, reasons,
 * reply texts and sizes) as public fields and answers lookups over them, mostly by linear scans
 * that return the first match or a filtered new list. Several lookups read the shared Data.PROFILE
 * and Data login state, so their result depends on the current user as well as on this object.
 * Purchase selection combines item type, purchase type and a price level chosen from the profile's
 * model, then drops hidden subscriptions. A session-scoped set of auto replies is built once and
 * cached in a transient field. The nested AppConfigVariables keeps one include flag per
 * configuration section.
 */
package com.alrobex.models;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.helpers.HelperBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class AppConfig extends BaseModel implements Serializable {

	public String supportEmail;
	public List<VipFeature> vipFeatures;
	public List<EnumValue> onlineStatuses;
	public List<EnumValue> zodiacSigns;
	public List<AutoReply> autoReplies;
	public Integer timeBetweenBoosts;
	public List<String> supportManagersIds;
	public List<ABTestsKey> potentialABTestsKeys;
	public String termsLink;
	public String safetyLink;
	public String privacyLink;
	public String pricesInCoinsLink;
	public String pricesInCoinsV2Link;
	public List<InAppPurchase> inAppPurchases;
	public List<InterestCategory> interestCategories;
	public String popularInterestCategoryId;
	public List<Interest> interests;
	public ReportReasons reportReasons;
	public List<String> ownWords;
	public List<Gift> gifts;
	public List<FeedbackReason> feedbackReasons;
	public List<EnumValue> featuresForCoins;
	public SocialInfoMeta socialInfoMeta;
	public List<String> smartReplies;
	public List<String> smartRepliesCity;
	public List<String> smartRepliesZodiac;
	public Integer photoUploadQuality;
	public Integer photoUploadMaxResolution;
	public Integer regQuestionCount;
	public String fields;

	/**
	 * Created with the object and never reassigned, so getAppConfigFields always hands out this
	 * same instance.
	 */
	private final AppConfigFields appConfigFields = new AppConfigFields();
	/**
	 * Transient, so it is not serialized; after deserialization it is null and
	 * getSessionAutoReplies builds a new random selection.
	 */
	private transient List<AutoReply> sessionAutoReplies;

	public static final String FILE_NAME = "AppConfig";
	public static final String FILE_NAME_SAVED_INSTANCE = "AppConfigSavedInstance";

	/**
	 * Returns the image URL of the first gift whose id equals giftId, or null when none matches; a
	 * null gifts list throws NullPointerException.
	 */
	public String getGiftUrlById(String giftId) {
		for (Gift gift : gifts) {
			if (gift.getId().equals(giftId)) {
				return gift.getImgUrl();
			}
		}
		return null;
	}

	String getGiftMessageById(String giftId){
		for (Gift gift : gifts) {
			if (gift.getId().equals(giftId)) {
				return gift.getMessage();
			}
		}
		return null;
	}

	/**
	 * Any sex other than exactly "male" selects the female gift type, so "Male" or "unknown" give
	 * "sendToFemale" gifts; a null sex throws NullPointerException.
	 */
	public List<Gift> getGiftsBySex(String sex) {
		List<Gift> list = new ArrayList<>();
		String giftType = sex.equals("male") ? "sendToMale" : "sendToFemale";

		for (Gift gift : gifts) {
			if (gift.getType().equals(giftType)) {
				list.add(gift);
			}
		}
		return list;
	}

	public String getInterestTitleById(String id) {
		for (Interest interest : interests) {
			if (interest.getId().equals(id)) {
				return interest.getTitle();
			}
		}
		return null;
	}

	/**
	 * The result follows the order of the configured interests, not of idList, and each interest
	 * is added at most once because the inner loop breaks on the first matching id, so duplicate
	 * ids add nothing extra.
	 */
	public List<Interest> getInterestsByIds(List<String> idList) {
		List<Interest> result = new ArrayList<>(idList.size());
		for (Interest interest : interests) {
			for (String id : idList) {
				if (interest.getId().equals(id)) {
					result.add(interest);
					break;
				}
			}
		}
		return result;
	}

	public List<Interest> getInterestsByCategoryId(String id) {
		List<Interest> list = new ArrayList<>();
		for (Interest interest : interests) {
			if (interest.getCategoryId().equals(id)) {
				list.add(interest);
			}
		}
		return list;
	}

	/**
	 * Filters a fresh list from getInterestsByCategoryId, so removing entries through the iterator
	 * leaves the configured interests untouched.
	 */
	public List<Interest> getActivitiesInterestsWithPriority() {
		// Popular-category interests, without those of zero priority
		List<Interest> list = getInterestsByCategoryId(popularInterestCategoryId);
		Iterator<Interest> interestIterator = list.iterator();
		Interest interest;
		while (interestIterator.hasNext()) {
			interest = interestIterator.next();
			if (interest.getPriority() == 0) interestIterator.remove();
		}
		return list;
	}

	public String getABTestsKeyValueByFirebaseValue(String value) {
		for (ABTestsKey potentialABTestsKey : potentialABTestsKeys) {
			if (potentialABTestsKey.getId().equals(value)) {
				return potentialABTestsKey.getValue();
			}
		}
		return null;
	}

	List<EnumValue> getOnlineStatuses() {
		return onlineStatuses;
	}

	public List<EnumValue> getZodiacSigns() {
		return zodiacSigns;
	}

	public List<VipFeature> getVipFeatures() {
		return vipFeatures;
	}

	/**
	 * Returns a copy, so callers can reorder or trim it without changing the configuration; the
	 * other list getters return the stored lists themselves.
	 */
	public List<InterestCategory> getInterestCategories() {
		return new ArrayList<>(interestCategories);
	}

	public ReportReasons getReportReasons() {
		return reportReasons;
	}

	/**
	 * Draws distinct random indexes into a set until it holds OWN_WORDS_EXAMPLES_COUNT of them, so
	 * ownWords must have at least that many entries for the loop to end; an empty list makes
	 * nextInt throw IllegalArgumentException. The order follows HashSet iteration, and each call
	 * gives a new selection.
	 */
	public List<String> getSessionOwnWords() {
		Random random = new Random();
		Set<Integer> set = new HashSet<>();
		while (set.size() < Constants.OWN_WORDS_EXAMPLES_COUNT) {
			set.add(random.nextInt(ownWords.size()));
		}
		List<String> list = new ArrayList<>();
		for (Integer num : set) {
			list.add(ownWords.get(num));
		}
		return list;
	}

	/**
	 * Builds the selection once and then returns the cached list. If the profile has an autoreply
	 * id, that reply's index is put in the set first so it is always among the picks; random
	 * distinct indexes then fill the set up to 3, so autoReplies needs at least 3 entries. The
	 * final shuffle keeps the profile's reply from holding a fixed position.
	 */
	public List<AutoReply> getSessionAutoReplies() {
		if (sessionAutoReplies == null) {
			sessionAutoReplies = new ArrayList<>();
			Set<Integer> set = new HashSet<>();
			Random random = new Random();
			if (Data.PROFILE.getAutoreply() != null) {
				for (int i = 0; i < autoReplies.size(); i++) {
					if (autoReplies.get(i).id.equals(Data.PROFILE.getAutoreply())) {
						set.add(i);
						break;
					}
				}
			}
			while (set.size() < 3) {
				set.add(random.nextInt(autoReplies.size()));
			}
			for (int index : set) {
				sessionAutoReplies.add(autoReplies.get(index));
			}
			Collections.shuffle(sessionAutoReplies);
		}

		return sessionAutoReplies;
	}

	public List<FeedbackReason> getVisibleFeedbackReasons() {
		List<FeedbackReason> visibleFeedbackReasons = new ArrayList<>();
		for (FeedbackReason feedbackReason : feedbackReasons) {
			if (feedbackReason.getVisible()) {
				visibleFeedbackReasons.add(feedbackReason);
			}
		}
		return visibleFeedbackReasons;
	}

	public List<FeedbackReason> getFeedbackReasons() {
		return feedbackReasons;
	}

	/**
	 * Finds the featuresForCoins entry whose id equals the enum's type value and returns its
	 * value; when no entry matches it throws IllegalStateException instead of returning null.
	 */
	public String getCreditsFeatureValue(Constants.CreditsFeature type) {
		for (EnumValue featureForCoin : featuresForCoins) {
			if (featureForCoin.getId().equals(type.getTypeValue())) {
				return featureForCoin.getValue();
			}
		}
		throw new IllegalStateException("Invalid CreditsFeature type!!!");
	}

	public SocialInfoMeta getSocialInfoMeta() {
		return socialInfoMeta;
	}

	public List<Interest> getRegistrationInterests() {
		List<Interest> registerInterests = new ArrayList<>();
		for (Interest interest : interests) {
			if (interest.getType().equalsIgnoreCase("register")) {
				registerInterests.add(interest);
			}
		}
		return registerInterests;
	}

	/**
	 * For a logged-in viewer appends auth=1 with the right separator: "terms" becomes
	 * "terms?auth=1" and "terms?lang=en" becomes "terms?lang=en&auth=1". Otherwise, and in
	 * getOriginalTermsLink, the stored link is returned unchanged.
	 */
	public String getTermsLink() {
		if (Data.isViewerLoggedIn()) {
			return termsLink + (termsLink.contains("?") ? "&" : "?") + "auth=1";
		}
		return termsLink;
	}

	public String getOriginalTermsLink() {
		return termsLink;
	}

	public String getSafetyLink() {
		return safetyLink;
	}

	public String getPrivacyLink() {
		return privacyLink;
	}

	public InAppPurchase getInAppPurchaseByProductId(String productId) {
		for (InAppPurchase purchase : inAppPurchases) {
			if (purchase.getInAppId().equals(productId)) {
				return purchase;
			}
		}
		return null;
	}

	public List<InAppPurchase> getInAppPurchasesByType(Constants.PurchaseTypeEnum purchaseType) {
		List<InAppPurchase> list = new ArrayList<>();

		for (InAppPurchase purchase : inAppPurchases) {
			if (purchase.getPurchaseType().equals(purchaseType.getTypeValue())) {
				list.add(purchase);
			}
		}

		return list;
	}

	/**
	 * Picks the price level from the profile and delegates, so the result changes when the
	 * profile's model changes.
	 */
	public List<InAppPurchase> getInAppPurchasesByTypes(HelperBase helperBase, Constants.PurchaseItemTypeEnum purchaseItemType, Constants.PurchaseTypeEnum purchaseType) {
		int priceLevel = getRightPriceLevel();
		return getInAppPurchasesByTypesAndLevel(helperBase, purchaseItemType, purchaseType, priceLevel);
	}

	/**
	 * The promo model wins over the Dm697 model: a profile in both gets 13, one only in Dm697 gets
	 * 10, any other gets 8.
	 */
	private int getRightPriceLevel() {
		if (Data.PROFILE.isUserInPromoModel()) {
			return 13;
		} else if (Data.PROFILE.isUserInDm697Model()) {
			return 10;
		} else {
			return 8;
		}
	}

	/**
	 * Keeps purchases whose item type and purchase type both match. With a null helperBase the
	 * price level is not checked at all. Otherwise a BOOST SUBSCRIPTION must have level 1, a BOOST
	 * PAYMENT passes at any level, and every other combination must equal priceLevel. A purchase
	 * that passes is still dropped when findInHidden reports it.
	 */
	public List<InAppPurchase> getInAppPurchasesByTypesAndLevel(HelperBase helperBase, Constants.PurchaseItemTypeEnum purchaseItemType, Constants.PurchaseTypeEnum purchaseType, int priceLevel) {
		List<InAppPurchase> list = new ArrayList<>();

		for (InAppPurchase purchase : inAppPurchases) {
			if (purchase.getType().equals(purchaseItemType.getTypeValue()) &&
					purchase.getPurchaseType().equals(purchaseType.getTypeValue())) {
				if (helperBase == null ||
						(purchaseItemType == Constants.PurchaseItemTypeEnum.BOOST && purchaseType == Constants.PurchaseTypeEnum.SUBSCRIPTION && purchase.getPriceLevel() == 1) ||
						(purchaseItemType == Constants.PurchaseItemTypeEnum.BOOST && purchaseType == Constants.PurchaseTypeEnum.PAYMENT) ||
						(purchase.getPriceLevel() == priceLevel)) {
					//Если покупка не находится в скрытых покупках
					if (!findInHidden(purchase)) {
						list.add(purchase);
					}
				}
			}
		}

		return list;
	}

	/**
	 * Returns the first LIFETIME purchase sold as a one-time PAYMENT, or null when the list has
	 * none.
	 */
	public InAppPurchase getLifetimePurchase() {
		for (InAppPurchase purchase : inAppPurchases) {
			if (purchase.getType().equals(Constants.PurchaseItemTypeEnum.LIFETIME.getTypeValue()) &&
					purchase.getPurchaseType().equals(Constants.PurchaseTypeEnum.PAYMENT.getTypeValue())) {
				return purchase;
			}
		}

		return null;
	}

	/**
	 * The wanted level is recomputed for each candidate from the profile; priceLevel is compared
	 * with equals, so a purchase with a null level throws NullPointerException.
	 */
	public InAppPurchase getUpsalePurchase(boolean ignorePromo) {
		for (InAppPurchase purchase : inAppPurchases) {
			if (purchase.getType().equals(Constants.PurchaseItemTypeEnum.UPSALE.getTypeValue()) &&
					purchase.getPurchaseType().equals(Constants.PurchaseTypeEnum.SUBSCRIPTION.getTypeValue()) &&
					(purchase.getPriceLevel().equals(getRightPriceLevelUpsale(ignorePromo)))) {
				return purchase;
			}
		}

		return null;
	}

	/**
	 * With ignorePromo false a promo profile gets 8; with ignorePromo true the promo check is
	 * skipped, so a Dm697 profile gets 7 and any other gets the profile's own upsale level.
	 */
	private int getRightPriceLevelUpsale(boolean ignorePromo) {
		if (Data.PROFILE.isUserInPromoModel() && !ignorePromo) {
			return 8;
		} else if (Data.PROFILE.isUserInDm697Model()) {
			return 7;
		} else {
			return Data.PROFILE.getPriceLevelUpsale();
		}
	}

	public List<InAppPurchase> getDiscountPurchases() {
		List<InAppPurchase> list = new ArrayList<>();

		for (InAppPurchase purchase : inAppPurchases) {
			if (purchase.getType().equals(Constants.PurchaseItemTypeEnum.DISCOUNT.getTypeValue()) &&
					purchase.getPurchaseType().equals(Constants.PurchaseTypeEnum.SUBSCRIPTION.getTypeValue())) {
				list.add(purchase);
			}
		}

		return list;
	}

	/**
	 * Скрываем подписки типа DEFAULT с длительностью 12
	 */
	private boolean findInHidden(InAppPurchase purchase) {
		if (purchase.getType().equals(Constants.PurchaseItemTypeEnum.DEFAULT.getTypeValue()) &&
				purchase.getPurchaseType().equals(Constants.PurchaseTypeEnum.SUBSCRIPTION.getTypeValue())) {
			return purchase.getDurationValue().equals(12);
		}
		return false;
	}

	/**
	 * The literal "ashley" counts as support without consulting supportManagersIds; any other id
	 * must appear in that list. A null id throws NullPointerException.
	 */
	public boolean isProfileSupport(String id) {
		if (id.equals("ashley")) {
			return true;
		}
		for (String attitudeManagersId : supportManagersIds) {
			if (attitudeManagersId.equals(id)) {
				return true;
			}
		}
		return false;
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public AppConfigFields getAppConfigFields() {
		return appConfigFields;
	}

	public Integer getTimeBetweenBoosts() {
		return timeBetweenBoosts;
	}

	/**
	 * How many questions registration asks.
	 */
	public int getRegQuestionCount() {
		return regQuestionCount;
	}

	/**
	 * Sorts the stored list in place by ascending priority, so it changes what getFeedbackReasons
	 * and getVisibleFeedbackReasons return afterwards.
	 */
	public void sortFeedbackReasons() {
		Collections.sort(feedbackReasons, (o1, o2) -> {
			return o1.getPriority() - o2.getPriority();
		});
	}

	public List<AutoReply> getAutoReplies() {
		return autoReplies;
	}

	/**
	 * Holds one Boolean per IncludeType value; every flag starts false, includeAll sets all of
	 * them, and include sets one, and none of these methods clears a flag.
	 */
	public static class AppConfigVariables {
		public enum IncludeType {
			SUPPORT_EMAIL,
			VIP_FEATURES,
			ONLINE_STATUSES,
			ZODIAC_SIGNS,
			AUTO_REPLIES,
			TIME_BETWEEN_BOOSTS,
			SUPPORT_MANAGERS_IDS,
			POTENTIAL_AB_TESTS_KEYS,
			TERMS_LINK,
			SAFETY_LINK,
			PRIVACY_LINK,
			PRICES_IN_COINS_LINK,
			PRICES_IN_COINS_V2_LINK,
			IN_APP_PURCHASES,
			INTEREST_CATEGORIES,
			POPULAR_INTEREST_CATEGORY_ID,
			INTERESTS,
			REPORT_REASONS,
			OWN_WORDS,
			GIFTS,
			FEEDBACK_REASONS,
			FEATURES_FOR_COINS,
			SOCIAL_INFO_META,
			SMART_REPLIES,
			SMART_REPLIES_CITY,
			SMART_REPLIES_ZODIAC,
			PHOTO_UPLOAD_QUALITY,
			PHOTO_UPLOAD_MAX_RESOLUTION
		}

		private Boolean supportEmail;
		private Boolean vipFeatures;
		private Boolean onlineStatuses;
		private Boolean zodiacSigns;
		private Boolean autoReplies;
		private Boolean timeBetweenBoosts;
		private Boolean supportManagersIds;
		private Boolean potentialABTestsKeys;
		private Boolean termsLink;
		private Boolean safetyLink;
		private Boolean privacyLink;
		private Boolean pricesInCoinsLink;
		private Boolean pricesInCoinsV2Link;
		private Boolean inAppPurchases;
		private Boolean interestCategories;
		private Boolean popularInterestCategoryId;
		private Boolean interests;
		private Boolean reportReasons;
		private Boolean ownWords;
		private Boolean gifts;
		private Boolean feedbackReasons;
		private Boolean featuresForCoins;
		private Boolean socialInfoMeta;
		private Boolean smartReplies;
		private Boolean smartRepliesCity;
		private Boolean smartRepliesZodiac;
		private Boolean photoUploadQuality;
		private Boolean photoUploadMaxResolution;

		public AppConfigVariables() {
			supportEmail = supportManagersIds = vipFeatures = onlineStatuses = zodiacSigns = autoReplies = timeBetweenBoosts
					= supportManagersIds = potentialABTestsKeys = termsLink = safetyLink = privacyLink = pricesInCoinsLink
					= pricesInCoinsV2Link = inAppPurchases = interestCategories = popularInterestCategoryId = interests = reportReasons
					= ownWords = gifts = feedbackReasons = featuresForCoins = socialInfoMeta = smartReplies
					= smartRepliesCity = smartRepliesZodiac = photoUploadQuality = photoUploadMaxResolution = false;
		}

		public void includeAll() {
			supportEmail = vipFeatures = onlineStatuses = zodiacSigns = autoReplies = timeBetweenBoosts
					= supportManagersIds = potentialABTestsKeys = termsLink = safetyLink = privacyLink = pricesInCoinsLink
					= pricesInCoinsV2Link = inAppPurchases = interestCategories = popularInterestCategoryId = interests = reportReasons
					= ownWords = gifts = feedbackReasons = featuresForCoins = socialInfoMeta = smartReplies
					= smartRepliesCity = smartRepliesZodiac = photoUploadQuality = photoUploadMaxResolution = true;
		}

		/**
		 * Each case sets only the flag of the same name; no case clears a flag, so calling include
		 * twice for one type is harmless.
		 */
		public void include(IncludeType type) {
			switch (type) {
				case SUPPORT_EMAIL:
					supportEmail = true;
					break;
				case VIP_FEATURES:
					vipFeatures = true;
					break;
				case ONLINE_STATUSES:
					onlineStatuses = true;
					break;
				case ZODIAC_SIGNS:
					zodiacSigns = true;
					break;
				case AUTO_REPLIES:
					autoReplies = true;
					break;
				case TIME_BETWEEN_BOOSTS:
					timeBetweenBoosts = true;
					break;
				case SUPPORT_MANAGERS_IDS:
					supportManagersIds = true;
					break;
				case POTENTIAL_AB_TESTS_KEYS:
					potentialABTestsKeys = true;
					break;
				case TERMS_LINK:
					termsLink = true;
					break;
				case SAFETY_LINK:
					safetyLink = true;
					break;
				case PRIVACY_LINK:
					privacyLink = true;
					break;
				case PRICES_IN_COINS_LINK:
					pricesInCoinsLink = true;
					break;
				case PRICES_IN_COINS_V2_LINK:
					pricesInCoinsV2Link = true;
					break;
				case IN_APP_PURCHASES:
					inAppPurchases = true;
					break;
				case INTEREST_CATEGORIES:
					interestCategories = true;
					break;
				case POPULAR_INTEREST_CATEGORY_ID:
					popularInterestCategoryId = true;
					break;
				case INTERESTS:
					interests = true;
					break;
				case REPORT_REASONS:
					reportReasons = true;
					break;
				case OWN_WORDS:
					ownWords = true;
					break;
				case GIFTS:
					gifts = true;
					break;
				case FEEDBACK_REASONS:
					feedbackReasons = true;
					break;
				case FEATURES_FOR_COINS:
					featuresForCoins = true;
					break;
				case SOCIAL_INFO_META:
					socialInfoMeta = true;
					break;
				case SMART_REPLIES:
					smartReplies = true;
					break;
				case SMART_REPLIES_CITY:
					smartRepliesCity = true;
					break;
				case SMART_REPLIES_ZODIAC:
					smartRepliesZodiac = true;
					break;
				case PHOTO_UPLOAD_QUALITY:
					photoUploadQuality = true;
					break;
				case PHOTO_UPLOAD_MAX_RESOLUTION:
					photoUploadMaxResolution = true;
					break;
			}
		}
	}
}
