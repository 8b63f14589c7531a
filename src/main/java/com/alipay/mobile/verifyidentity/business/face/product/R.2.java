package com.alipay.mobile.verifyidentity.business.face.product;

/**
 * Resource class whose nested styleable holder copies the styleable attribute
 * arrays and indexes from another library's resource class.
 */
public final class R {

    /**
     * Styleable attribute arrays and indexes, aliased from com.alipay.uap.android.R.styleable.
     */
    public static final class styleable {

        public static int[] ButtonBarLayout = com.alipay.uap.android.R.styleable.ButtonBarLayout;
        public static int ButtonBarLayout_allowStacking = com.alipay.uap.android.R.styleable.ButtonBarLayout_allowStacking;
        public static int[] ColorStateListItem = com.alipay.uap.android.R.styleable.ColorStateListItem;
        public static int ColorStateListItem_android_color = com.alipay.uap.android.R.styleable.ColorStateListItem_android_color;
        public static int ColorStateListItem_android_alpha = com.alipay.uap.android.R.styleable.ColorStateListItem_android_alpha;
        public static int ColorStateListItem_alpha = com.alipay.uap.android.R.styleable.ColorStateListItem_alpha;

        public static int AppCompatTheme_imageButtonStyle = com.alipay.uap.android.R.styleable.AppCompatTheme_imageButtonStyle;

        public static int AppCompatTheme_windowMinWidthMajor = com.alipay.uap.android.R.styleable.AppCompatTheme_windowMinWidthMajor;
        public static int AppCompatTheme_windowMinWidthMinor = com.alipay.uap.android.R.styleable.AppCompatTheme_windowMinWidthMinor;
        public static int AppCompatTheme_windowNoTitle = com.alipay.uap.android.R.styleable.AppCompatTheme_windowNoTitle;
        public static int AppCompatTheme_windowActionBar = com.alipay.uap.android.R.styleable.AppCompatTheme_windowActionBar;
        public static int AppCompatTheme_windowActionBarOverlay = com.alipay.uap.android.R.styleable.AppCompatTheme_windowActionBarOverlay;
        public static int AppCompatTheme_windowActionModeOverlay = com.alipay.uap.android.R.styleable.AppCompatTheme_windowActionModeOverlay;
        public static int AppCompatTheme_windowFixedWidthMajor = com.alipay.uap.android.R.styleable.AppCompatTheme_windowFixedWidthMajor;
        public static int AppCompatTheme_windowFixedWidthMinor = com.alipay.uap.android.R.styleable.AppCompatTheme_windowFixedWidthMinor;
        public static int AppCompatTheme_windowFixedHeightMajor = com.alipay.uap.android.R.styleable.AppCompatTheme_windowFixedHeightMajor;
        public static int AppCompatTheme_windowFixedHeightMinor = com.alipay.uap.android.R.styleable.AppCompatTheme_windowFixedHeightMinor;

        public static int AppCompatTheme_toolbarNavigationButtonStyle = com.alipay.uap.android.R.styleable.AppCompatTheme_toolbarNavigationButtonStyle;

        public static int AppCompatTheme_popupMenuStyle = com.alipay.uap.android.R.styleable.AppCompatTheme_popupMenuStyle;

        public static int AppCompatTheme_popupWindowStyle = com.alipay.uap.android.R.styleable.AppCompatTheme_popupWindowStyle;
        public static int AppCompatTheme_textAppearanceSearchResultTitle = com.alipay.uap.android.R.styleable.AppCompatTheme_textAppearanceSearchResultTitle;
        public static int AppCompatTheme_textAppearanceSearchResultSubtitle = com.alipay.uap.android.R.styleable.AppCompatTheme_textAppearanceSearchResultSubtitle;
        public static int AppCompatTheme_textColorSearchUrl = com.alipay.uap.android.R.styleable.AppCompatTheme_textColorSearchUrl;

        public static int AppCompatTheme_searchViewStyle = com.alipay.uap.android.R.styleable.AppCompatTheme_searchViewStyle;

        public static int AppCompatTheme_listPreferredItemHeight = com.alipay.uap.android.R.styleable.AppCompatTheme_listPreferredItemHeight;
        public static int AppCompatTheme_listPreferredItemHeightSmall = com.alipay.uap.android.R.styleable.AppCompatTheme_listPreferredItemHeightSmall;
        public static int AppCompatTheme_listPreferredItemHeightLarge = com.alipay.uap.android.R.styleable.AppCompatTheme_listPreferredItemHeightLarge;
        public static int AppCompatTheme_listPreferredItemPaddingLeft = com.alipay.uap.android.R.styleable.AppCompatTheme_listPreferredItemPaddingLeft;
        public static int AppCompatTheme_listPreferredItemPaddingRight = com.alipay.uap.android.R.styleable.AppCompatTheme_listPreferredItemPaddingRight;
        public static int AppCompatTheme_listMenuViewStyle = com.alipay.uap.android.R.styleable.AppCompatTheme_listMenuViewStyle;

        public static int AppCompatTheme_spinnerDropDownItemStyle = com.alipay.uap.android.R.styleable.AppCompatTheme_spinnerDropDownItemStyle;
        public static int AppCompatTheme_listPopupWindowStyle = com.alipay.uap.android.R.styleable.AppCompatTheme_listPopupWindowStyle;
        public static int AppCompatTheme_textAppearanceListItem = com.alipay.uap.android.R.styleable.AppCompatTheme_textAppearanceListItem;
        public static int AppCompatTheme_textAppearanceListItemSecondary = com.alipay.uap.android.R.styleable.AppCompatTheme_textAppearanceListItemSecondary;
        public static int AppCompatTheme_textAppearanceListItemSmall = com.alipay.uap.android.R.styleable.AppCompatTheme_textAppearanceListItemSmall;
        public static int AppCompatTheme_panelBackground = com.alipay.uap.android.R.styleable.AppCompatTheme_panelBackground;
        public static int AppCompatTheme_panelMenuListWidth = com.alipay.uap.android.R.styleable.AppCompatTheme_panelMenuListWidth;
        public static int AppCompatTheme_panelMenuListTheme = com.alipay.uap.android.R.styleable.AppCompatTheme_panelMenuListTheme;

        public static int[] LinearLayoutCompat = com.alipay.uap.android.R.styleable.LinearLayoutCompat;
        public static int LinearLayoutCompat_android_gravity = com.alipay.uap.android.R.styleable.LinearLayoutCompat_android_gravity;
        public static int LinearLayoutCompat_android_orientation = com.alipay.uap.android.R.styleable.LinearLayoutCompat_android_orientation;
        public static int LinearLayoutCompat_android_baselineAligned = com.alipay.uap.android.R.styleable.LinearLayoutCompat_android_baselineAligned;
        public static int LinearLayoutCompat_android_baselineAlignedChildIndex = com.alipay.uap.android.R.styleable.LinearLayoutCompat_android_baselineAlignedChildIndex;
        public static int LinearLayoutCompat_android_weightSum = com.alipay.uap.android.R.styleable.LinearLayoutCompat_android_weightSum;
        public static int LinearLayoutCompat_divider = com.alipay.uap.android.R.styleable.LinearLayoutCompat_divider;
        public static int LinearLayoutCompat_showDividers = com.alipay.uap.android.R.styleable.LinearLayoutCompat_showDividers;
        public static int LinearLayoutCompat_dividerPadding = com.alipay.uap.android.R.styleable.LinearLayoutCompat_dividerPadding;
        public static int LinearLayoutCompat_measureWithLargestChild = com.alipay.uap.android.R.styleable.LinearLayoutCompat_measureWithLargestChild;
        public static int[] LinearLayoutCompat_Layout = com.alipay.uap.android.R.styleable.LinearLayoutCompat_Layout;
        public static int LinearLayoutCompat_Layout_android_layout_gravity = com.alipay.uap.android.R.styleable.LinearLayoutCompat_Layout_android_layout_gravity;
        public static int LinearLayoutCompat_Layout_android_layout_width = com.alipay.uap.android.R.styleable.LinearLayoutCompat_Layout_android_layout_width;
        public static int LinearLayoutCompat_Layout_android_layout_height = com.alipay.uap.android.R.styleable.LinearLayoutCompat_Layout_android_layout_height;
        public static int LinearLayoutCompat_Layout_android_layout_weight = com.alipay.uap.android.R.styleable.LinearLayoutCompat_Layout_android_layout_weight;
        public static int[] ListPopupWindow = com.alipay.uap.android.R.styleable.ListPopupWindow;
        public static int ListPopupWindow_android_dropDownHorizontalOffset = com.alipay.uap.android.R.styleable.ListPopupWindow_android_dropDownHorizontalOffset;
        public static int ListPopupWindow_android_dropDownVerticalOffset = com.alipay.uap.android.R.styleable.ListPopupWindow_android_dropDownVerticalOffset;

        public static int[] PopupWindow = com.alipay.uap.android.R.styleable.PopupWindow;
        public static int PopupWindow_overlapAnchor = com.alipay.uap.android.R.styleable.PopupWindow_overlapAnchor;
        public static int PopupWindowBackgroundState_state_above_anchor = com.alipay.uap.android.R.styleable.PopupWindowBackgroundState_state_above_anchor;
        public static int PopupWindow_android_popupBackground = com.alipay.uap.android.R.styleable.PopupWindow_android_popupBackground;
        public static int PopupWindow_android_popupAnimationStyle = com.alipay.uap.android.R.styleable.PopupWindow_android_popupAnimationStyle;
        public static int[] PopupWindowBackgroundState = com.alipay.uap.android.R.styleable.PopupWindowBackgroundState;
        public static int[] CompoundButton = com.alipay.uap.android.R.styleable.CompoundButton;
        public static int CompoundButton_android_button = com.alipay.uap.android.R.styleable.CompoundButton_android_button;
        public static int CompoundButton_buttonTint = com.alipay.uap.android.R.styleable.CompoundButton_buttonTint;
        public static int CompoundButton_buttonTintMode = com.alipay.uap.android.R.styleable.CompoundButton_buttonTintMode;
        public static int[] MenuGroup = com.alipay.uap.android.R.styleable.MenuGroup;
        public static int MenuGroup_android_enabled = com.alipay.uap.android.R.styleable.MenuGroup_android_enabled;
        public static int MenuGroup_android_visible = com.alipay.uap.android.R.styleable.MenuGroup_android_visible;
        public static int MenuGroup_android_checkableBehavior = com.alipay.uap.android.R.styleable.MenuGroup_android_checkableBehavior;
        public static int MenuGroup_android_id = com.alipay.uap.android.R.styleable.MenuGroup_android_id;
        public static int MenuGroup_android_orderInCategory = com.alipay.uap.android.R.styleable.MenuGroup_android_orderInCategory;
        public static int MenuGroup_android_menuCategory = com.alipay.uap.android.R.styleable.MenuGroup_android_menuCategory;
        public static int[] MenuItem = com.alipay.uap.android.R.styleable.MenuItem;
        public static int MenuItem_android_icon = com.alipay.uap.android.R.styleable.MenuItem_android_icon;
        public static int MenuItem_android_enabled = com.alipay.uap.android.R.styleable.MenuItem_android_enabled;
        public static int MenuItem_android_visible = com.alipay.uap.android.R.styleable.MenuItem_android_visible;
        public static int MenuItem_android_id = com.alipay.uap.android.R.styleable.MenuItem_android_id;
        public static int MenuItem_android_menuCategory = com.alipay.uap.android.R.styleable.MenuItem_android_menuCategory;
        public static int MenuItem_android_orderInCategory = com.alipay.uap.android.R.styleable.MenuItem_android_orderInCategory;
        public static int MenuItem_android_title = com.alipay.uap.android.R.styleable.MenuItem_android_title;
        public static int MenuItem_android_titleCondensed = com.alipay.uap.android.R.styleable.MenuItem_android_titleCondensed;
        public static int MenuItem_android_alphabeticShortcut = com.alipay.uap.android.R.styleable.MenuItem_android_alphabeticShortcut;
        public static int MenuItem_android_numericShortcut = com.alipay.uap.android.R.styleable.MenuItem_android_numericShortcut;
        public static int MenuItem_android_checkable = com.alipay.uap.android.R.styleable.MenuItem_android_checkable;
        public static int MenuItem_android_checked = com.alipay.uap.android.R.styleable.MenuItem_android_checked;
        public static int MenuItem_android_onClick = com.alipay.uap.android.R.styleable.MenuItem_android_onClick;
        public static int MenuItem_showAsAction = com.alipay.uap.android.R.styleable.MenuItem_showAsAction;
        public static int MenuItem_actionLayout = com.alipay.uap.android.R.styleable.MenuItem_actionLayout;
        public static int MenuItem_actionViewClass = com.alipay.uap.android.R.styleable.MenuItem_actionViewClass;
        public static int MenuItem_actionProviderClass = com.alipay.uap.android.R.styleable.MenuItem_actionProviderClass;
        public static int MenuItem_alphabeticModifiers = com.alipay.uap.android.R.styleable.MenuItem_alphabeticModifiers;
        public static int MenuItem_numericModifiers = com.alipay.uap.android.R.styleable.MenuItem_numericModifiers;
        public static int MenuItem_contentDescription = com.alipay.uap.android.R.styleable.MenuItem_contentDescription;

        public static int MenuItem_tooltipText = com.alipay.uap.android.R.styleable.MenuItem_tooltipText;
        public static int MenuItem_iconTint = com.alipay.uap.android.R.styleable.MenuItem_iconTint;
        public static int MenuItem_iconTintMode = com.alipay.uap.android.R.styleable.MenuItem_iconTintMode;

        public static int[] DrawerArrowToggle = com.alipay.uap.android.R.styleable.DrawerArrowToggle;
        public static int DrawerArrowToggle_arrowHeadLength = com.alipay.uap.android.R.styleable.DrawerArrowToggle_arrowHeadLength;
        public static int DrawerArrowToggle_arrowShaftLength = com.alipay.uap.android.R.styleable.DrawerArrowToggle_arrowShaftLength;
        public static int DrawerArrowToggle_barLength = com.alipay.uap.android.R.styleable.DrawerArrowToggle_barLength;
        public static int DrawerArrowToggle_color = com.alipay.uap.android.R.styleable.DrawerArrowToggle_color;
        public static int DrawerArrowToggle_drawableSize = com.alipay.uap.android.R.styleable.DrawerArrowToggle_drawableSize;
        public static int DrawerArrowToggle_gapBetweenBars = com.alipay.uap.android.R.styleable.DrawerArrowToggle_gapBetweenBars;
        public static int DrawerArrowToggle_spinBars = com.alipay.uap.android.R.styleable.DrawerArrowToggle_spinBars;
        public static int DrawerArrowToggle_thickness = com.alipay.uap.android.R.styleable.DrawerArrowToggle_thickness;

        public static int[] RecycleListView = com.alipay.uap.android.R.styleable.RecycleListView;
        public static int RecycleListView_paddingBottomNoButtons = com.alipay.uap.android.R.styleable.RecycleListView_paddingBottomNoButtons;

        public static int[] MenuView = com.alipay.uap.android.R.styleable.MenuView;
        public static int MenuView_android_windowAnimationStyle = com.alipay.uap.android.R.styleable.MenuView_android_windowAnimationStyle;
        public static int MenuView_android_itemTextAppearance = com.alipay.uap.android.R.styleable.MenuView_android_itemTextAppearance;
        public static int MenuView_android_horizontalDivider = com.alipay.uap.android.R.styleable.MenuView_android_horizontalDivider;
        public static int MenuView_android_verticalDivider = com.alipay.uap.android.R.styleable.MenuView_android_verticalDivider;
        public static int MenuView_android_headerBackground = com.alipay.uap.android.R.styleable.MenuView_android_headerBackground;
        public static int MenuView_android_itemBackground = com.alipay.uap.android.R.styleable.MenuView_android_itemBackground;
        public static int MenuView_android_itemIconDisabledAlpha = com.alipay.uap.android.R.styleable.MenuView_android_itemIconDisabledAlpha;
        public static int MenuView_preserveIconSpacing = com.alipay.uap.android.R.styleable.MenuView_preserveIconSpacing;
        public static int MenuView_subMenuArrow = com.alipay.uap.android.R.styleable.MenuView_subMenuArrow;

        public static int AppCompatTheme_selectableItemBackground = com.alipay.uap.android.R.styleable.AppCompatTheme_selectableItemBackground;
        public static int AppCompatTheme_tooltipForegroundColor = com.alipay.uap.android.R.styleable.AppCompatTheme_tooltipForegroundColor;
        public static int AppCompatTheme_tooltipFrameBackground = com.alipay.uap.android.R.styleable.AppCompatTheme_tooltipFrameBackground;
        public static int AppCompatTheme_listDividerAlertDialog = com.alipay.uap.android.R.styleable.AppCompatTheme_listDividerAlertDialog;

        public static int AppCompatTheme_textAppearancePopupMenuHeader = com.alipay.uap.android.R.styleable.AppCompatTheme_textAppearancePopupMenuHeader;
        public static int AppCompatTheme_textAppearanceSmallPopupMenu = com.alipay.uap.android.R.styleable.AppCompatTheme_textAppearanceSmallPopupMenu;
        public static int AppCompatTheme_textAppearanceLargePopupMenu = com.alipay.uap.android.R.styleable.AppCompatTheme_textAppearanceLargePopupMenu;
        public static int AppCompatTheme_textColorAlertDialogListItem = com.alipay.uap.android.R.styleable.AppCompatTheme_textColorAlertDialogListItem;

        public static int AppCompatTheme_homeAsUpIndicator = com.alipay.uap.android.R.styleable.AppCompatTheme_homeAsUpIndicator;
        public static int AppCompatTheme_selectableItemBackgroundBorderless = com.alipay.uap.android.R.styleable.AppCompatTheme_selectableItemBackgroundBorderless;
        public static int AppCompatTheme_ratingBarStyle = com.alipay.uap.android.R.styleable.AppCompatTheme_ratingBarStyle;
        public static int AppCompatTheme_ratingBarStyleSmall = com.alipay.uap.android.R.styleable.AppCompatTheme_ratingBarStyleSmall;
        public static int AppCompatTheme_ratingBarStyleIndicator = com.alipay.uap.android.R.styleable.AppCompatTheme_ratingBarStyleIndicator;

        public static int AppCompatTheme_listChoiceBackgroundIndicator = com.alipay.uap.android.R.styleable.AppCompatTheme_listChoiceBackgroundIndicator;
        public static int AppCompatTheme_radioButtonStyle = com.alipay.uap.android.R.styleable.AppCompatTheme_radioButtonStyle;

        public static int AppCompatTheme_seekBarStyle = com.alipay.uap.android.R.styleable.AppCompatTheme_seekBarStyle;
        public static int AppCompatTheme_spinnerStyle = com.alipay.uap.android.R.styleable.AppCompatTheme_spinnerStyle;
        public static int AppCompatTheme_toolbarStyle = com.alipay.uap.android.R.styleable.AppCompatTheme_toolbarStyle;
        public static int AppCompatTheme_switchStyle = com.alipay.uap.android.R.styleable.AppCompatTheme_switchStyle;

        public static int[] FontFamily = com.alipay.uap.android.R.styleable.FontFamily;
        public static int FontFamily_fontProviderAuthority = com.alipay.uap.android.R.styleable.FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = com.alipay.uap.android.R.styleable.FontFamily_fontProviderCerts;
        public static int FontFamily_fontProviderFetchStrategy = com.alipay.uap.android.R.styleable.FontFamily_fontProviderFetchStrategy;
        public static int FontFamily_fontProviderFetchTimeout = com.alipay.uap.android.R.styleable.FontFamily_fontProviderFetchTimeout;
        public static int FontFamily_fontProviderQuery = com.alipay.uap.android.R.styleable.FontFamily_fontProviderQuery;
        public static int FontFamily_fontProviderPackage = com.alipay.uap.android.R.styleable.FontFamily_fontProviderPackage;
        public static int[] FontFamilyFont = com.alipay.uap.android.R.styleable.FontFamilyFont;
        public static int FontFamilyFont_fontWeight = com.alipay.uap.android.R.styleable.FontFamilyFont_fontWeight;
        public static int FontFamilyFont_fontStyle = com.alipay.uap.android.R.styleable.FontFamilyFont_fontStyle;
        public static int FontFamilyFont_font = com.alipay.uap.android.R.styleable.FontFamilyFont_font;
    }
}
