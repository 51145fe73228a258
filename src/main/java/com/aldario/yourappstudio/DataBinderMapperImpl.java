/*
 * Maps layout resource ids and root-view tags to the binding classes for 20 layouts, and maps
 * bindable property ids back to their names. A caller turns a root view's tag into a layout id
 * with getLayoutId, then passes that id and the view to getDataBinder. getDataBinder converts the
 * id to a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the tag and constructs the
 * matching binding. All lookup tables are static, filled once in static initializers and only read
 * afterwards. The ids that convertBrIdToString decodes are the same numbers declared in BR.
 */
package com.aldario.yourappstudio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.databinding.ActivityInfoDetailBindingImpl;
import com.aldario.yourappstudio.databinding.ActivityMainBindingImpl;
import com.aldario.yourappstudio.databinding.ActivityPlayMediaBindingImpl;
import com.aldario.yourappstudio.databinding.ActivityPlayMediaBindingLandImpl;
import com.aldario.yourappstudio.databinding.ActivitySplashBindingImpl;
import com.aldario.yourappstudio.databinding.ActivityWebviewBindingImpl;
import com.aldario.yourappstudio.databinding.CardInfoBindingImpl;
import com.aldario.yourappstudio.databinding.CardNotificationPreferenceBindingImpl;
import com.aldario.yourappstudio.databinding.CardPlayMediaBindingImpl;
import com.aldario.yourappstudio.databinding.DialogFragmentRsvpBindingImpl;
import com.aldario.yourappstudio.databinding.FragmentInfoListBindingImpl;
import com.aldario.yourappstudio.databinding.FragmentLegalPagerViewBindingImpl;
import com.aldario.yourappstudio.databinding.FragmentMediaListBindingImpl;
import com.aldario.yourappstudio.databinding.FragmentMenuItemDetailsBindingImpl;
import com.aldario.yourappstudio.databinding.FragmentNotificationsBindingImpl;
import com.aldario.yourappstudio.databinding.FragmentOpenSourceBindingImpl;
import com.aldario.yourappstudio.databinding.FragmentPrivacyPolicyBindingImpl;
import com.aldario.yourappstudio.databinding.FragmentToolbarBindingImpl;
import com.aldario.yourappstudio.databinding.NavDrawerHeaderBindingImpl;
import com.aldario.yourappstudio.databinding.RowNavDrawerItemBindingImpl;
import com.aldario.yourappstudio.databinding.ToolbarMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The overrides below are the hooks the data binding library calls. For a layout id or tag that
 * does not belong to this module, they return null or 0 rather than throwing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local layout constants run from 1 to 20 with no gaps, and none is 0. That matters because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as "not one of
   * these layouts". Adding a layout needs a new constant here, an entry in the lookup below and a
   * case in the switch.
   */
  private static final int LAYOUT_ACTIVITYINFODETAIL = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYPLAYMEDIA = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 5;

  private static final int LAYOUT_CARDINFO = 6;

  private static final int LAYOUT_CARDNOTIFICATIONPREFERENCE = 7;

  private static final int LAYOUT_CARDPLAYMEDIA = 8;

  private static final int LAYOUT_DIALOGFRAGMENTRSVP = 9;

  private static final int LAYOUT_FRAGMENTINFOLIST = 10;

  private static final int LAYOUT_FRAGMENTLEGALPAGERVIEW = 11;

  private static final int LAYOUT_FRAGMENTMEDIALIST = 12;

  private static final int LAYOUT_FRAGMENTMENUITEMDETAILS = 13;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 14;

  private static final int LAYOUT_FRAGMENTOPENSOURCE = 15;

  private static final int LAYOUT_FRAGMENTPRIVACYPOLICY = 16;

  private static final int LAYOUT_FRAGMENTTOOLBAR = 17;

  private static final int LAYOUT_NAVDRAWERHEADER = 18;

  private static final int LAYOUT_ROWNAVDRAWERITEM = 19;

  private static final int LAYOUT_TOOLBARMAIN = 20;

  /**
   * Translates resource layout ids, which are large numbers assigned at build time, into the small
   * local constants the switch uses. The capacity of 20 matches the number of entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each layout id is registered exactly once. activity_play_media appears once even though it
    // has two tag variants, because both variants share the same resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldario.yourappstudio.wearebrave.R.layout.activity_info_detail, LAYOUT_ACTIVITYINFODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldario.yourappstudio.wearebrave.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldario.yourappstudio.wearebrave.R.layout.activity_play_media, LAYOUT_ACTIVITYPLAYMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldario.yourappstudio.wearebrave.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldario.yourappstudio.wearebrave.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldario.yourappstudio.wearebrave.R.layout.card_info, LAYOUT_CARDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldario.yourappstudio.wearebrave.R.layout.card_notification_preference, LAYOUT_CARDNOTIFICATIONPREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldario.yourappstudio.wearebrave.R.layout.card_play_media, LAYOUT_CARDPLAYMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldario.yourappstudio.wearebrave.R.layout.dialog_fragment_rsvp, LAYOUT_DIALOGFRAGMENTRSVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldario.yourappstudio.wearebrave.R.layout.fragment_info_list, LAYOUT_FRAGMENTINFOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldario.yourappstudio.wearebrave.R.layout.fragment_legal_pager_view, LAYOUT_FRAGMENTLEGALPAGERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldario.yourappstudio.wearebrave.R.layout.fragment_media_list, LAYOUT_FRAGMENTMEDIALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldario.yourappstudio.wearebrave.R.layout.fragment_menu_item_details, LAYOUT_FRAGMENTMENUITEMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldario.yourappstudio.wearebrave.R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldario.yourappstudio.wearebrave.R.layout.fragment_open_source, LAYOUT_FRAGMENTOPENSOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldario.yourappstudio.wearebrave.R.layout.fragment_privacy_policy, LAYOUT_FRAGMENTPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldario.yourappstudio.wearebrave.R.layout.fragment_toolbar, LAYOUT_FRAGMENTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldario.yourappstudio.wearebrave.R.layout.nav_drawer_header, LAYOUT_NAVDRAWERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldario.yourappstudio.wearebrave.R.layout.row_nav_drawer_item, LAYOUT_ROWNAVDRAWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldario.yourappstudio.wearebrave.R.layout.toolbar_main, LAYOUT_TOOLBARMAIN);
  }

  /**
   * Returns a one-element list holding the library's base-adapters mapper, so that mapper is
   * reported as a dependency alongside this one. A new list is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds a binding for a single inflated root view. It returns null when layoutId is not in the
   * lookup and a new binding when the tag matches. It throws RuntimeException when the view has no
   * tag, and IllegalArgumentException when the tag names a layout variant other than the expected
   * one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0 from SparseIntArray.get, so the whole block is skipped and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout file variant the view was inflated from, in the form
      // folder/name_0, and it decides which binding class is built.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns or throws, so no case falls through to the next. Since the
      // lookup only yields 1 to 20, each of which has a case, the return after the switch is
      // reached only when the id was unknown.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYINFODETAIL: {
          if ("layout/activity_info_detail_0".equals(tag)) {
            return new ActivityInfoDetailBindingImpl(component, view);
          }
          // Calling equals on the constant string means a tag that is not a String simply fails
          // the match instead of throwing a ClassCastException; its toString then appears in the
          // message.
          throw new IllegalArgumentException("The tag for activity_info_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYMEDIA: {
          if ("layout/activity_play_media_0".equals(tag)) {
            return new ActivityPlayMediaBindingImpl(component, view);
          }
          // activity_play_media has a separate landscape layout. Both tags arrive here with
          // localizedLayoutId 3: the tag layout-land/activity_play_media_0 gives
          // ActivityPlayMediaBindingLandImpl, while layout/activity_play_media_0 was already
          // matched above and gives ActivityPlayMediaBindingImpl.
          if ("layout-land/activity_play_media_0".equals(tag)) {
            return new ActivityPlayMediaBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDINFO: {
          if ("layout/card_info_0".equals(tag)) {
            return new CardInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_info is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDNOTIFICATIONPREFERENCE: {
          if ("layout/card_notification_preference_0".equals(tag)) {
            return new CardNotificationPreferenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_notification_preference is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPLAYMEDIA: {
          if ("layout/card_play_media_0".equals(tag)) {
            return new CardPlayMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_play_media is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTRSVP: {
          if ("layout/dialog_fragment_rsvp_0".equals(tag)) {
            return new DialogFragmentRsvpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_rsvp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOLIST: {
          if ("layout/fragment_info_list_0".equals(tag)) {
            return new FragmentInfoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEGALPAGERVIEW: {
          if ("layout/fragment_legal_pager_view_0".equals(tag)) {
            return new FragmentLegalPagerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_legal_pager_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEDIALIST: {
          if ("layout/fragment_media_list_0".equals(tag)) {
            return new FragmentMediaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUITEMDETAILS: {
          if ("layout/fragment_menu_item_details_0".equals(tag)) {
            return new FragmentMenuItemDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_item_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONS: {
          if ("layout/fragment_notifications_0".equals(tag)) {
            return new FragmentNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENSOURCE: {
          if ("layout/fragment_open_source_0".equals(tag)) {
            return new FragmentOpenSourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_source is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIVACYPOLICY: {
          if ("layout/fragment_privacy_policy_0".equals(tag)) {
            return new FragmentPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLBAR: {
          if ("layout/fragment_toolbar_0".equals(tag)) {
            return new FragmentToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVDRAWERHEADER: {
          if ("layout/nav_drawer_header_0".equals(tag)) {
            return new NavDrawerHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_drawer_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWNAVDRAWERITEM: {
          if ("layout/row_nav_drawer_item_0".equals(tag)) {
            return new RowNavDrawerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_nav_drawer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARMAIN: {
          if ("layout/toolbar_main_0".equals(tag)) {
            return new ToolbarMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_main is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are outside this module's table.
    return null;
  }

  /**
   * Overload for a layout whose root is several views; the tag is read from the first view in the
   * array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null and empty arrays return null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout the first view must still carry a tag, or a RuntimeException is thrown.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this overload that does not throw returns null, whether the layout id is
    // known or not.
    return null;
  }

  /**
   * The reverse of the tag check in getDataBinder: maps a tag string to its layout resource id, or
   * to 0 for a null or unknown tag. For example, both layout-land/activity_play_media_0 and
   * layout/activity_play_media_0 return R.layout.activity_play_media.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup here loads that nested class and runs its static
    // initializer. As a result, the map is built only when a tag is first looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which is turned into 0 here; unboxing it directly would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the property name for a BR id; for example, 29 returns isSubscribed. Ids outside 0 to 60
   * return null, because SparseArray.get finds no entry for them.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Kept in a nested class so that its table is built on the first call to convertBrIdToString
   * rather than when the mapper class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 61 covers ids 0 through 60. Each key here must equal the matching constant
     * in BR, otherwise names and ids would disagree.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(61);

    static {
      // Id 0 maps to _all, the entry that stands for a change to every property rather than to one
      // named field.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "androidMinimumVersion");
      sKeys.put(3, "black");
      sKeys.put(4, "category");
      sKeys.put(5, "categoryID");
      sKeys.put(6, "categoryImageUrl");
      sKeys.put(7, "categoryModel");
      sKeys.put(8, "categoryName");
      sKeys.put(9, "contentImageUrl");
      sKeys.put(10, "dateString");
      sKeys.put(11, "declined");
      sKeys.put(12, "details");
      sKeys.put(13, "dialog");
      sKeys.put(14, "drawerItemModel");
      sKeys.put(15, "enableRSVP");
      sKeys.put(16, "endDate");
      sKeys.put(17, "fragment");
      sKeys.put(18, "fullName");
      sKeys.put(19, "html");
      sKeys.put(20, "iOSMinimumVersion");
      sKeys.put(21, "iconSelectedUrl");
      sKeys.put(22, "iconUnselectedUrl");
      sKeys.put(23, "imageLogoUrl");
      sKeys.put(24, "imageUrl");
      sKeys.put(25, "infoModel");
      sKeys.put(26, "isAllDayEvent");
      sKeys.put(27, "isFilterApplied");
      sKeys.put(28, "isSelected");
      sKeys.put(29, "isSubscribed");
      sKeys.put(30, "label");
      sKeys.put(31, "leaderEmail");
      sKeys.put(32, "leaderFullName");
      sKeys.put(33, "leaderName");
      sKeys.put(34, "leaderPhone");
      sKeys.put(35, "leaderPhoneNumber");
      sKeys.put(36, "length");
      sKeys.put(37, "linkUrl");
      sKeys.put(38, "location");
      sKeys.put(39, "mediaModel");
      sKeys.put(40, "message");
      sKeys.put(41, "notificationCount");
      sKeys.put(42, "numAttendees");
      sKeys.put(43, "numAttendeesStr");
      sKeys.put(44, "outlineHexColor");
      sKeys.put(45, "primaryColorHex");
      sKeys.put(46, "primaryTextColorHex");
      sKeys.put(47, "rSVPDisplayLabel");
      sKeys.put(48, "rsvpInfoModel");
      sKeys.put(49, "searchTerm");
      sKeys.put(50, "secondaryColorHex");
      sKeys.put(51, "secondaryTextColorHex");
      sKeys.put(52, "showScrollIndicator");
      sKeys.put(53, "simplePagerAdapter");
      sKeys.put(54, "startDate");
      sKeys.put(55, "thumbnailUrl");
      sKeys.put(56, "title");
      sKeys.put(57, "useRightAlignText");
      sKeys.put(58, "videoUrl");
      sKeys.put(59, "viewModel");
      // 60 is the highest id and matches BR.white.
      sKeys.put(60, "white");
    }
  }

  /**
   * Like InnerBrLookup, this class is initialised lazily, on the first call to getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * There are 21 keys for 20 layouts, because activity_play_media has two tag variants.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      sKeys.put("layout/activity_info_detail_0", com.aldario.yourappstudio.wearebrave.R.layout.activity_info_detail);
      sKeys.put("layout/activity_main_0", com.aldario.yourappstudio.wearebrave.R.layout.activity_main);
      // Both play-media tags map to the same resource id. getDataBinder then reads the tag again
      // to choose between the landscape binding and the default binding.
      sKeys.put("layout-land/activity_play_media_0", com.aldario.yourappstudio.wearebrave.R.layout.activity_play_media);
      sKeys.put("layout/activity_play_media_0", com.aldario.yourappstudio.wearebrave.R.layout.activity_play_media);
      sKeys.put("layout/activity_splash_0", com.aldario.yourappstudio.wearebrave.R.layout.activity_splash);
      sKeys.put("layout/activity_webview_0", com.aldario.yourappstudio.wearebrave.R.layout.activity_webview);
      sKeys.put("layout/card_info_0", com.aldario.yourappstudio.wearebrave.R.layout.card_info);
      sKeys.put("layout/card_notification_preference_0", com.aldario.yourappstudio.wearebrave.R.layout.card_notification_preference);
      sKeys.put("layout/card_play_media_0", com.aldario.yourappstudio.wearebrave.R.layout.card_play_media);
      sKeys.put("layout/dialog_fragment_rsvp_0", com.aldario.yourappstudio.wearebrave.R.layout.dialog_fragment_rsvp);
      sKeys.put("layout/fragment_info_list_0", com.aldario.yourappstudio.wearebrave.R.layout.fragment_info_list);
      sKeys.put("layout/fragment_legal_pager_view_0", com.aldario.yourappstudio.wearebrave.R.layout.fragment_legal_pager_view);
      sKeys.put("layout/fragment_media_list_0", com.aldario.yourappstudio.wearebrave.R.layout.fragment_media_list);
      sKeys.put("layout/fragment_menu_item_details_0", com.aldario.yourappstudio.wearebrave.R.layout.fragment_menu_item_details);
      sKeys.put("layout/fragment_notifications_0", com.aldario.yourappstudio.wearebrave.R.layout.fragment_notifications);
      sKeys.put("layout/fragment_open_source_0", com.aldario.yourappstudio.wearebrave.R.layout.fragment_open_source);
      sKeys.put("layout/fragment_privacy_policy_0", com.aldario.yourappstudio.wearebrave.R.layout.fragment_privacy_policy);
      sKeys.put("layout/fragment_toolbar_0", com.aldario.yourappstudio.wearebrave.R.layout.fragment_toolbar);
      sKeys.put("layout/nav_drawer_header_0", com.aldario.yourappstudio.wearebrave.R.layout.nav_drawer_header);
      sKeys.put("layout/row_nav_drawer_item_0", com.aldario.yourappstudio.wearebrave.R.layout.row_nav_drawer_item);
      // Every tag in this map is also matched by a case in getDataBinder. A tag added here without
      // a matching case would make getDataBinder throw IllegalArgumentException for views inflated
      // with it.
      sKeys.put("layout/toolbar_main_0", com.aldario.yourappstudio.wearebrave.R.layout.toolbar_main);
    }
  }
}
