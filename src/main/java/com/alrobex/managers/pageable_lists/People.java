/*
 * Keeps one shared, pageable list of profiles per ManagerType; the lists are created once when the
 * class loads and are reached through static getters, or by mapping a socket event or back-stack
 * screen to a list. Each list wraps an ArrayList, but its add, set, remove, clear and bulk methods
 * also go through a static map keyed by profile id, where a ProfileWrapper holds one shared
 * profile object and a link count. Adding registers or refreshes the map entry and stores the
 * shared object in the list; removing drops a link and deletes the entry once no links remain.
 * Because every list holds those same objects, the static photo and messaging updates change a
 * profile everywhere at once. Each list also keeps its own paging flag and an optional first-name
 * prefix filter.
 */
package com.alrobex.managers.pageable_lists;

import android.util.SparseArray;

import com.alrobex.constants.Constants;
import com.alrobex.models.Edge;
import com.alrobex.models.PageInfoEdges;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.PhotosEdge;
import com.alrobex.models.PhotosNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Manager class provides operation with single type of profile
 */
public class People implements IPeople, List<PeopleAroundProfile> {

    /**
     * Enum of profile types
     */
    public enum ManagerType {
        /**
         * Each constant's ordinal is the key of its list in sProfileManagers, so a new constant
         * gets its list from init without further changes.
         */
        BLOCKED, HIDDEN, DAILY_MATCHES, QUICK_MATCHES, CHAT_USERS, VIEWED_ME, LIKED_ME, FAVED_ME,
        MY_FAVES, PEOPLE_AROUND_PROFILES, LIKED_USERS,
    }

    /**
     * Maps profile id to the wrapper that holds the shared profile instance and its link count.
     * Entries are created only in addInternal and deleted only in removeInternal.
     */
    private static Map<String, ProfileWrapper> sGeneralProfiles = new HashMap<>();

    // Sparse array to store group of People arrays
    private static SparseArray<People> sProfileManagers = new SparseArray<>();

    static {
        // Runs when the class loads, so each getter finds a list for its ManagerType before any
        // caller uses it.
        init();
    }

    /**
     * Initialize field for the first time
     */
    private static void init() {
        for (ManagerType managerType : ManagerType.values()) {
            // This ordinal gets the subclass so that the cast in getPeopleAroundProfiles holds.
            if (managerType == ManagerType.PEOPLE_AROUND_PROFILES) {
                sProfileManagers.put(managerType.ordinal(), new PeopleAroundProfiles());
            } else {
                sProfileManagers.put(managerType.ordinal(), new People());
            }
        }
    }

    /**
     * Get People array with hidden profiles
     *
     * @return People array with hidden profiles
     */
    public static People getHidden() {
        return sProfileManagers.get(ManagerType.HIDDEN.ordinal());
    }

    /**
     * Get People array with blocked profiles
     *
     * @return People array with blocked profiles
     */
    public static People getBlocked() {
        return sProfileManagers.get(ManagerType.BLOCKED.ordinal());
    }

    /**
     * Get People array with daily matches profiles
     *
     * @return People array with daily matches profiles
     */
    public static People getDailyMatches() {
        return sProfileManagers.get(ManagerType.DAILY_MATCHES.ordinal());
    }

    /**
     * Get People array with quick matches profiles
     *
     * @return People array with quick matches profiles
     */
    public static People getQuickMatches() {
        return sProfileManagers.get(ManagerType.QUICK_MATCHES.ordinal());
    }

    /**
     * Get People array with liked profiles
     *
     * @return People array with liked profiles
     */
    public static People getLikedUsers() {
        return sProfileManagers.get(ManagerType.LIKED_USERS.ordinal());
    }

    /**
     * Get People array with chat profiles
     *
     * @return People array with chat profiles
     */
    public static People getChatUsers() {
        return sProfileManagers.get(ManagerType.CHAT_USERS.ordinal());
    }

    /**
     * Get People array with viewed me profiles
     *
     * @return People array with viewed me profiles
     */
    public static People getViewedMe() {
        return sProfileManagers.get(ManagerType.VIEWED_ME.ordinal());
    }

    /**
     * Get People array with liked me profiles
     *
     * @return People array with liked me profiles
     */
    public static People getLikedMe() {
        return sProfileManagers.get(ManagerType.LIKED_ME.ordinal());
    }

    /**
     * Get People array with faved me profiles
     *
     * @return People array with faved me profiles
     */
    public static People getFavedMe() {
        return sProfileManagers.get(ManagerType.FAVED_ME.ordinal());
    }

    /**
     * Get People array with my faves profiles
     *
     * @return People array with my faves profiles
     */
    public static People getMyFaves() {
        return sProfileManagers.get(ManagerType.MY_FAVES.ordinal());
    }

    /**
     * The cast holds because init stores a PeopleAroundProfiles instance under this ordinal.
     */
    public static PeopleAroundProfiles getPeopleAroundProfiles() {
        return (PeopleAroundProfiles) sProfileManagers.get(ManagerType.PEOPLE_AROUND_PROFILES.ordinal());
    }

    /**
     * Gathers private photo ids from every profile that any list currently references. The order
     * follows HashMap iteration and is unspecified.
     */
    public static List<String> getPeoplePrivatePhotosIds() {
        List<String> photosId = new ArrayList<>();

        for (Map.Entry<String, ProfileWrapper> entry : sGeneralProfiles.entrySet()) {
            ProfileWrapper profile = entry.getValue();
            List<PhotosEdge> photosEdges = profile.getProfile().getPhotos().getPrivatePhotosEdges();
            for (PhotosEdge photosEdge : photosEdges) {
                photosId.add(photosEdge.getNode().getId());
            }
        }

        return photosId;
    }

    /**
     * With a non-null list, a private photo is marked not private and takes the big URL of the
     * first node with the same id; others stay as they are. For example, photos [a] against a
     * profile with private photos a and b changes only a. With null, every private photo of every
     * referenced profile is marked not private.
     */
    public static void updatePeoplePrivatePhotos(List<PhotosNode> photos) {
        for (Map.Entry<String, ProfileWrapper> entry : sGeneralProfiles.entrySet()) {
            ProfileWrapper profile = entry.getValue();
            List<PhotosEdge> photosEdges = profile.getProfile().getPhotos().getPrivatePhotosEdges();
            for (PhotosEdge photosEdge : photosEdges) {
                PhotosNode node = photosEdge.getNode();

                String id = node.getId();

                if (photos != null) {
                    for (PhotosNode photosNode : photos) {
                        if (photosNode.getId().equals(id)) {
                            node.setPrivate(false);
                            node.getPhotoBig().setUrl(photosNode.getPhotoBig().getUrl());
                            break;
                        }
                    }
                } else {
                    node.setPrivate(false);
                }
            }
        }
    }

    /**
     * Only profiles whose viewer-related data has the free-message flag lose the right to send a
     * message; all others keep their current value.
     */
    public static void updatePeopleCanSendMessage() {
        for (Map.Entry<String, ProfileWrapper> entry : sGeneralProfiles.entrySet()) {
            ProfileWrapper profile = entry.getValue();
            if (profile.getProfile().getViewerRelated().getFreeMessage()) {
                profile.getProfile().getViewerRelated().setCanSendMessage(false);
            }
        }
    }

    /**
     * Get particular profile by id
     *
     * @param profileId profile id
     * @return profile data model for profile id if found, null otherwise
     */
    public static PeopleAroundProfile get(String profileId) {
        // Returns the shared instance that the lists hold, or null when no list references the id.
        if (sGeneralProfiles.get(profileId) != null) {
            return sGeneralProfiles.get(profileId).getProfile();
        }
        return null;
    }

    /**
     * Method clear all profiles from People arrays
     */
    public static void clearAll() {
        // Clearing each list releases its links, so the map drops every entry whose count falls to
        // zero, and each list's paging flag is reset.
        for (ManagerType managerType : ManagerType.values()) {
            sProfileManagers.get(managerType.ordinal()).clear();
        }
    }

    /**
     * Get People array depending on socket event
     *
     * @param event socket event id
     * @return People array which corresponds socket event id
     */
    public static People getManager(Constants.SocketEvents event) {
        // Events not listed here fall through to null, so callers must handle a missing list.
        switch (event) {
            case EVENT_PROFILE_VIEW:
            case EVENT_GROUP_PROFILE_WANTSCHAT:
            case EVENT_GROUP_PROFILE:
                return People.getViewedMe();
            case EVENT_LIKED_PHOTO:
            case EVENT_GROUP_LIKE:
                return People.getLikedMe();
            case EVENT_ADDED_TO_FAVORITES:
            case EVENT_GROUP_LIKE_WINK_FAVORITE:
            case EVENT_GROUP_LIKE_FAVORITE:
            case EVENT_GROUP_WINK_FAVORITE:
            case EVENT_GROUP_FAVORITE:
                return People.getFavedMe();
            case EVENT_QM_PAIR:
            case EVENT_GROUP_WINK:
            case EVENT_GROUP_LIKE_WINK:
            case EVENT_CHAT_MESSAGE:
            case EVENT_WANTS_CHAT:
            case EVENT_WINK:
            case EVENT_GROUP_WANTSCHAT:
            case EVENT_GIFT:
            case EVENT_LAST_MESSAGE_WAS_READ:
            case EVENT_CHAT_PHOTO_MODERATED:
            case EVENT_CHAT_MESSAGE_DELETED:
                return People.getChatUsers();
        }
        return null;
    }

    /**
     * Get People array for back screen
     *
     * @param scr back screen id
     * @return People array for back screen
     */
    public static People getManager(Constants.BackStack scr) {
        // Screens not listed return null; the people-around screens get the PeopleAroundProfiles
        // subclass.
        switch (scr) {
            case USER_PROFILE_VIEWED_ME:
            case USER_CHAT_USER_PROFILE_VIEWED_ME:
                return People.getViewedMe();
            case USER_PROFILE_LIKED_ME:
            case USER_CHAT_USER_PROFILE_LIKED_ME:
                return People.getLikedMe();
            case USER_PROFILE_FAVED_ME:
            case USER_CHAT_USER_PROFILE_FAVED_ME:
                return People.getFavedMe();
            case PEOPLE_AROUND:
            case USER_PROFILE_PEOPLE_AROUND:
            case USER_CHAT_USER_PROFILE_PEOPLE_AROUND:
                return People.getPeopleAroundProfiles();
            case USER_CHAT_CHATS:
            case USER_PROFILE_USER_CHAT_CHATS:
                return People.getChatUsers();
        }
        return null;
    }

    /*
     * The class fields
     * */
    List<PeopleAroundProfile> mProfiles = new ArrayList<>();
    /**
     * Starts true and clear resets it to true, so a cleared list behaves as if further pages
     * remain.
     */
    private boolean mHasNextPage = true;
    private Integer mNextGenerationTime;
    /**
     * Null turns filtering off. When set, only the two single-profile add methods reject profiles
     * whose first name does not start with it, ignoring case.
     */
    private String mFilterQuery;

    public People() {
    }

    /**
     * Set filter query
     *
     * @param filterQuery filter query
     */
    public void setFilterQuery(String filterQuery) {
        mFilterQuery = filterQuery;
    }

    /**
     * Get filter query
     *
     * @return filter query
     */
    public String getFilterQuery() {
        return mFilterQuery;
    }

    /**
     * Setter for the next generation time
     */
    public void setNextGenerationTime(Integer nextGenerationTime) {
        this.mNextGenerationTime = nextGenerationTime;
    }

    public Integer getNextGenerationTime() {
        return mNextGenerationTime;
    }

    /*
       * Methods implementation for the List<PeopleAroundProfile>
       * */
    @Override
    public int size() {
        return mProfiles.size();
    }

    @Override
    public boolean isEmpty() {
        return mProfiles.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return mProfiles.contains(o);
    }

    /**
     * The returned iterator, like the list iterators and sublists below, works on mProfiles
     * directly, so changes made through it leave the shared link counts as they were.
     */
    @Override
    public Iterator<PeopleAroundProfile> iterator() {
        return mProfiles.iterator();
    }

    @Override
    public Object[] toArray() {
        return mProfiles.toArray();
    }

    @Override
    public <T> T[] toArray(T[] array) {
        return mProfiles.toArray(array);
    }

    @Override
    public boolean add(PeopleAroundProfile profile) {
        // A rejected profile leaves both the list and the shared map unchanged.
        if (mFilterQuery != null) {
            if (!profile.getFirstName().toLowerCase().startsWith(mFilterQuery.toLowerCase())) {
                return false;
            }
        }
        // Removing an equal entry first keeps one copy and moves it to the end. Its link is
        // released here and taken again by addInternal, so its count ends where it started.
        if (contains(profile)) {
            remove(profile);
        }
        // Stores the shared instance that addInternal returns, not the argument, so all lists
        // point to one object per id.
        return mProfiles.add(addInternal(profile));
    }

    @Override
    public boolean remove(Object o) {
        // A link is released only when this list really holds the object; otherwise the count
        // would drop for a reference that another list owns.
        if (o instanceof PeopleAroundProfile && mProfiles.contains(o)) {
            removeInternal((PeopleAroundProfile) o);
            return mProfiles.remove(o);
        }
        return false;
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return mProfiles.containsAll(collection);
    }

    @Override
    public boolean addAll(Collection<? extends PeopleAroundProfile> collection) {
        // Goes through add for each element, so the filter and duplicate handling apply.
        return addAllInternal(collection);
    }

    @Override
    public boolean addAll(int index, Collection<? extends PeopleAroundProfile> collection) {
        return addAllInternal(index, collection);
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        // The argument is cast, so it must be a List of profiles. The copy also gives a fixed
        // snapshot when the argument is a view of mProfiles itself, as with the subList that
        // PeopleAroundProfiles passes.
        ArrayList<PeopleAroundProfile> removeList = new ArrayList<>((List<PeopleAroundProfile>) collection);
        removeAllInternal(removeList);
        return mProfiles.removeAll(removeList);
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        // Links of profiles that the argument does not contain are released before retainAll
        // removes those profiles from the list.
        retainAllInternal((Collection<PeopleAroundProfile>) collection);
        return mProfiles.retainAll(collection);
    }

    @Override
    public void clear() {
        // Releases a link for each held profile before the backing list is emptied.
        removeAllInternal(mProfiles);
        mProfiles.clear();
        mHasNextPage = true;
    }

    @Override
    public PeopleAroundProfile get(int position) {
        return mProfiles.get(position);
    }

    @Override
    public PeopleAroundProfile set(int position, PeopleAroundProfile profile) {
        // The current occupant's link is released before the new profile is registered. Putting
        // the same profile back in place leaves its count unchanged.
        removeInternal(mProfiles.get(position));
        return mProfiles.set(position, addInternal(profile));
    }

    @Override
    public void add(int position, PeopleAroundProfile profile) {
        if (mFilterQuery != null) {
            if (!profile.getFirstName().toLowerCase().startsWith(mFilterQuery.toLowerCase())) {
                return;
            }
        }
        if (contains(profile)) {
            remove(profile);
        }
        // The position applies after any earlier copy is removed. For example, with [A, B, C],
        // add(2, A) removes A to give [B, C], then inserts it to give [B, C, A].
        mProfiles.add(position, addInternal(profile));
    }

    @Override
    public PeopleAroundProfile remove(int position) {
        // get throws first on a bad index, so the link count is touched only for a valid position.
        removeInternal(mProfiles.get(position));
        return mProfiles.remove(position);
    }

    @Override
    public int indexOf(Object o) {
        return mProfiles.indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return mProfiles.lastIndexOf(o);
    }

    @Override
    public ListIterator<PeopleAroundProfile> listIterator() {
        return mProfiles.listIterator();
    }

    @Override
    public ListIterator<PeopleAroundProfile> listIterator(int i) {
        return mProfiles.listIterator(i);
    }

    @Override
    public List<PeopleAroundProfile> subList(int i, int i2) {
        return mProfiles.subList(i, i2);
    }

    /*
     * Methods implementation for the IPeople interface
     * */
    @Override
    public boolean hasNextPage() {
        // Reflects the last page added through addProfiles, unless setHasNextPage or clear changed
        // it afterwards.
        return mHasNextPage;
    }

    @Override
    public List<String> getExcludeIds() {
        // Collects the ids of all held profiles in list order; an empty list gives an empty
        // result.
        List<String> result = new ArrayList<>();
        if (mProfiles != null) {
            for (int i = 0; i < mProfiles.size(); i++) {
                result.add(mProfiles.get(i).getId());
            }
        }
        return result;
    }

    @Override
    public void addProfiles(PageInfoEdges pageInfoEdges) {
        // Edges are added in order through addInternal, with no filter or duplicate check, so a
        // profile already held appears again and holds a second link.
        addAllEdgesInternal(pageInfoEdges.edges);
        mHasNextPage = pageInfoEdges.pageInfo.getHasNextPage();
    }

    /**
     * Set 'has next page' status manually
     *
     * @param hasNextPage true if has next page
     */
    public void setHasNextPage(boolean hasNextPage) {
        // Overrides the value taken from the last page until the next addProfiles or clear.
        mHasNextPage = hasNextPage;
    }

    // manual data processing
    public PeopleAroundProfile getById(String id) {
        // Linear scan by id rather than by equality; returns the first match, or null.
        for (PeopleAroundProfile profile : mProfiles) {
            if (profile.getId().equals(id)) {
                return profile;
            }
        }
        return null;
    }

    private void removeInternal(PeopleAroundProfile profile) {
        // An id that has no entry is ignored, so the count never goes below its stored value.
        if (sGeneralProfiles.containsKey(profile.getId())) {
            ProfileWrapper container = sGeneralProfiles.get(profile.getId());

            container.decrementLink();

            // Once no list refers to the id, the entry is dropped, and a later add for that id
            // builds a new wrapper.
            if (container.getLinks() == 0) {
                sGeneralProfiles.remove(profile.getId());
            }
        }
    }

    private PeopleAroundProfile addInternal(PeopleAroundProfile profile) {
        // For a known id, the link count rises and the wrapper is refreshed with the incoming
        // data. Callers get back the existing shared instance, not the argument.
        if (sGeneralProfiles.containsKey(profile.getId())) {
            sGeneralProfiles.get(profile.getId()).incrementLink();
            sGeneralProfiles.get(profile.getId()).refresh(profile);
        } else {
            // A first sighting wraps the argument itself, which becomes the shared instance.
            sGeneralProfiles.put(profile.getId(), new ProfileWrapper(profile));
        }
        return sGeneralProfiles.get(profile.getId()).getProfile();
    }

    private void addAllEdgesInternal(Collection<Edge> edges) {
        for (Edge edge : edges) {
            mProfiles.add(addInternal(edge.node));
        }
    }

    private boolean addAllInternal(Collection<? extends PeopleAroundProfile> profiles) {
        boolean result = false;
        for (PeopleAroundProfile profile : profiles) {
            // The OR keeps going through the whole collection and returns true if at least one
            // profile was accepted.
            result |= add(profile);
        }
        return result;
    }

    private boolean addAllInternal(int index, Collection<? extends PeopleAroundProfile> profiles) {
        boolean result = false;

        int counter = 0;
        for (PeopleAroundProfile profile : profiles) {
            // Offsetting by counter keeps input order. For example, [X, Y] at index 1 in [A, B]
            // gives [A, X, Y, B]. There is no filter or duplicate check here.
            mProfiles.add(index + counter, addInternal(profile));
            counter++;
        }

        // The result is true exactly when the collection was non-empty.
        if (counter > 0) {
            result = true;
        }

        return result;
    }

    private void removeAllInternal(List<PeopleAroundProfile> peopleList) {
        for (PeopleAroundProfile profile : peopleList) {
            removeInternal(profile);
        }
    }

    private void retainAllInternal(Collection<PeopleAroundProfile> peopleList) {
        // Starts from every held profile and removes those that the argument keeps; the rest have
        // their links released.
        List<PeopleAroundProfile> removeList = new ArrayList<>(mProfiles);

        for (PeopleAroundProfile profile : mProfiles) {
            if (peopleList.contains(profile)) {
                removeList.remove(profile);
            }
        }

        removeAllInternal(removeList);
    }
}
