package my.com.dorrevia.near_me;

public final class R {
  private R() {}

  public static final class drawable {
    public static int icon_activity=0x7f0807c5;

    public static int icon_activity_selected=0x7f0807c6;

    public static int icon_close=0x7f0807d3;

    public static int icon_discount_arrow=0x7f0807d6;

    public static int icon_dot=0x7f0807d7;

    public static int icon_empty_list_with_no_keyword=0x7f0807d8;

    public static int icon_explore=0x7f0807dc;

    public static int icon_explore_header_background=0x7f0807dd;

    public static int icon_explore_selected=0x7f0807de;

    public static int icon_left_arrow=0x7f0807e3;

    public static int icon_list_empty=0x7f0807e5;

    public static int icon_location_permission=0x7f0807e6;

    public static int icon_my_voucher=0x7f0807ea;

    public static int icon_my_voucher_selected=0x7f0807eb;

    public static int icon_setting=0x7f080802;

    public static int icon_up_two_arrow=0x7f08080a;

    public static int icon_update_required=0x7f08080b;

    public static int icon_voucher_default=0x7f08080c;

    public static int merchant_icon_report=0x7f0808d7;

    public static int merchant_visual_media_load_fallback=0x7f0808e7;

    public static int nea_me_location_search_no_search_result_icon=0x7f08092a;

    public static int near_me_activity_gray_star=0x7f08092b;

    public static int near_me_activity_list_item_icon=0x7f08092c;

    public static int near_me_activity_list_item_star1=0x7f08092d;

    public static int near_me_activity_list_item_star2=0x7f08092e;

    public static int near_me_activity_list_item_star3=0x7f08092f;

    public static int near_me_activity_list_item_star4=0x7f080930;

    public static int near_me_activity_list_item_star5=0x7f080931;

    public static int near_me_api_fail=0x7f080932;

    public static int near_me_arrow_right=0x7f080933;

    public static int near_me_blue_arrow_down=0x7f080934;

    public static int near_me_blue_arrow_up=0x7f080935;

    public static int near_me_bran_profile_back_icon=0x7f080936;

    public static int near_me_bran_profile_share_icon=0x7f080937;

    public static int near_me_brand_profile_arrow_bottom=0x7f080938;

    public static int near_me_brand_profile_brand_default_icon=0x7f080939;

    public static int near_me_brand_profile_more_icon=0x7f08093a;

    public static int near_me_location_search_entry_down_arrow=0x7f08093b;

    public static int near_me_location_search_location_item_icon=0x7f08093c;

    public static int near_me_location_search_recent_item_icon=0x7f08093d;

    public static int near_me_location_search_search_bar_back=0x7f08093e;

    public static int near_me_location_search_search_bar_close=0x7f08093f;

    public static int near_me_location_search_search_bar_icon=0x7f080940;

    public static int near_me_location_search_search_entry_icon=0x7f080941;

    public static int near_me_location_search_search_error_icon=0x7f080942;

    public static int near_me_location_search_trending_place_title_tail=0x7f080943;

    public static int near_me_map_logo=0x7f080944;

    public static int near_me_merchant_icon_loading_video=0x7f080945;

    public static int near_me_merchant_icon_mute=0x7f080946;

    public static int near_me_merchant_icon_play=0x7f080947;

    public static int near_me_merchant_icon_play_grid=0x7f080948;

    public static int near_me_merchant_icon_star_default=0x7f080949;

    public static int near_me_merchant_icon_unmute=0x7f08094a;

    public static int near_me_merchant_visual_media_load_fallback_grid=0x7f08094b;

    public static int near_me_no_internet_connection=0x7f08094c;

    public static int near_me_order_history_empty_icon=0x7f08094d;

    public static int near_me_payment_ic_close=0x7f08094e;

    public static int near_me_payment_ic_refresh=0x7f08094f;

    public static int near_me_payment_img_placeholder=0x7f080950;

    public static int near_me_payment_photo_rounded_dots=0x7f080951;

    public static int near_me_payment_photo_rounded_selected_dots=0x7f080952;

    public static int near_me_payment_visual_review_drawer_background=0x7f080953;

    public static int near_me_payment_visual_review_drawer_kv=0x7f080954;

    public static int near_me_payment_visual_review_success_drawer=0x7f080955;

    public static int near_me_payment_visual_review_success_drawer_cn=0x7f080956;

    public static int near_me_payment_visual_review_success_drawer_my=0x7f080957;

    public static int near_me_phone_logo=0x7f080958;

    public static int near_me_rate_limit=0x7f080959;

    public static int near_me_review_see_all_botom_arrow=0x7f08095a;

    public static int near_me_star_yellow=0x7f08095b;

    public static int near_me_time_logo=0x7f08095c;

    public static int near_me_visual_media_load_fallback_grid=0x7f08095d;

    public static int near_me_voucher_outlined_copy=0x7f08095e;

    public static int nearme_highlight_image_default_place_1=0x7f08095f;

    public static int nearme_highlight_image_default_place_2=0x7f080960;

    public static int ner_me_merchant_visual_media_load_fallback_grid=0x7f080961;

    public static int nm_bg_voucher=0x7f080963;

    public static int nm_bg_voucher_info=0x7f080964;

    public static int nm_default_image=0x7f080965;

    public static int nm_icon_arrow_down=0x7f080966;

    public static int nm_icon_arrow_right=0x7f080967;

    public static int nm_icon_arrow_up=0x7f080968;

    public static int nm_icon_back_left=0x7f080969;

    public static int nm_icon_back_round=0x7f08096a;

    public static int nm_icon_barcode=0x7f08096b;

    public static int nm_icon_myvoucher_banner=0x7f08096c;

    public static int nm_icon_oos=0x7f08096d;

    public static int nm_icon_payment_failed=0x7f08096e;

    public static int nm_icon_payment_process=0x7f08096f;

    public static int nm_icon_payment_success=0x7f080970;

    public static int nm_icon_shop_bag=0x7f080971;

    public static int nm_icon_voucher_active=0x7f080972;

    public static int nm_icon_voucher_expired=0x7f080973;

    public static int nm_icon_voucher_expired_big=0x7f080974;

    public static int nm_icon_voucher_expiring=0x7f080975;

    public static int nm_icon_voucher_refunded=0x7f080976;

    public static int nm_icon_voucher_used=0x7f080977;

    public static int nm_info_msg=0x7f080978;

    public static int nm_input_scrollbar_color=0x7f080979;

    public static int nm_payment_ic_camera=0x7f08097a;

    public static int nm_qr_logo=0x7f08097b;

    public static int nm_voucher_cart_minus=0x7f08097c;

    public static int nm_voucher_cart_plus=0x7f08097d;

    public static int nm_voucher_default_image=0x7f08097e;

    public static int nm_voucher_discount=0x7f08097f;

    public static int nm_voucher_giftcard=0x7f080980;

    public static int nm_voucher_img_error=0x7f080981;

    public static int nm_voucher_left=0x7f080982;

    public static int nm_voucher_list_empty=0x7f080983;

    public static int nm_voucher_list_error=0x7f080984;

    public static int nm_voucher_merchant=0x7f080985;

    public static int nm_voucher_redeemed=0x7f080986;

    public static int nm_voucher_shopping_cart=0x7f080987;

    public static int tngd_outlined_chevrons_right_blue=0x7f080b26;

    public static int tngd_outlined_vector=0x7f080bdc;

    private drawable() {}
  }

  public static final class id {
    public static int ImageAvatar=0x7f0a0018;

    public static int bottomSheet=0x7f0a010b;

    public static int cl_bar=0x7f0a023a;

    public static int cl_layout=0x7f0a0275;

    public static int cl_rating_component=0x7f0a0288;

    public static int cl_top_rating_component=0x7f0a0296;

    public static int closeBtn=0x7f0a02a4;

    public static int commonTitleView=0x7f0a02b7;

    public static int compose_view=0x7f0a02c5;

    public static int cv_rating_component=0x7f0a0340;

    public static int cv_submit_review_success=0x7f0a0345;

    public static int emoji_rating_bar=0x7f0a040c;

    public static int ftNaviMerchant=0x7f0a04d3;

    public static int ft_comment=0x7f0a04d4;

    public static int ft_experience=0x7f0a04d5;

    public static int ft_experience_time=0x7f0a04d6;

    public static int ft_show_photos=0x7f0a04d7;

    public static int gap_line1=0x7f0a0612;

    public static int gap_line2=0x7f0a0613;

    public static int gap_line3=0x7f0a0614;

    public static int guide_pdl=0x7f0a0663;

    public static int image=0x7f0a072a;

    public static int img_close=0x7f0a073f;

    public static int inputCard=0x7f0a076d;

    public static int item_delete=0x7f0a07b5;

    public static int item_image=0x7f0a07bf;

    public static int item_retry_container=0x7f0a07cc;

    public static int item_tv_retry=0x7f0a07d4;

    public static int line=0x7f0a097a;

    public static int ll_experience=0x7f0a09f0;

    public static int ll_photos_count=0x7f0a0a1e;

    public static int merchantDown=0x7f0a0ab9;

    public static int photo_rv=0x7f0a0bd6;

    public static int playerView=0x7f0a0c00;

    public static int ratingStickView=0x7f0a0c3f;

    public static int reviewCount=0x7f0a0cae;

    public static int reviewHint=0x7f0a0caf;

    public static int reviewSuccessCloseBtn=0x7f0a0cb0;

    public static int reviewSuccessImage=0x7f0a0cb1;

    public static int reviewSuccessTitle=0x7f0a0cb2;

    public static int reviewSuccessTryBtn=0x7f0a0cb3;

    public static int shadow=0x7f0a0dbc;

    public static int swith_anonymous_btn=0x7f0a0e5b;

    public static int text_input_comment=0x7f0a0ea8;

    public static int top=0x7f0a0f1f;

    public static int tv_anonymous_content=0x7f0a0fa8;

    public static int tv_anonymous_title=0x7f0a0fa9;

    public static int tv_photos_count=0x7f0a111f;

    public static int viewPage2=0x7f0a12bf;

    public static int view_line=0x7f0a12e1;

    private id() {}
  }

  public static final class layout {
    public static int near_me_fragment_review_result_layout=0x7f0d0335;

    public static int near_me_merchant_video_player=0x7f0d0336;

    public static int near_me_payment_activity_photo_preview=0x7f0d0337;

    public static int near_me_payment_dialog_bottom_sheet_submit_review_success=0x7f0d0338;

    public static int near_me_payment_item_thumbnail=0x7f0d0339;

    public static int near_me_payment_layout_bottom_sheet=0x7f0d033a;

    public static int near_me_payment_photo_dots_layout=0x7f0d033b;

    public static int near_me_payment_viewpage_item_photo_preview=0x7f0d033c;

    public static int near_me_report_bottom_sheet=0x7f0d033d;

    private layout() {}
  }

  public static final class string {
    public static int brand_profile_error_tips_message=0x7f1401d1;

    public static int brand_profile_error_tips_title=0x7f1401d2;

    public static int brand_profile_error_tips_tryAgain=0x7f1401d3;

    public static int brand_profile_high_light_all_title=0x7f1401d4;

    public static int brand_profile_high_light_end_des=0x7f1401d5;

    public static int brand_profile_highlight_photo_view_more=0x7f1401d6;

    public static int brand_profile_info_drawer_close=0x7f1401d7;

    public static int brand_profile_info_drawer_fri=0x7f1401d8;

    public static int brand_profile_info_drawer_mon=0x7f1401d9;

    public static int brand_profile_info_drawer_sat=0x7f1401da;

    public static int brand_profile_info_drawer_sun=0x7f1401db;

    public static int brand_profile_info_drawer_thr=0x7f1401dc;

    public static int brand_profile_info_drawer_title=0x7f1401dd;

    public static int brand_profile_info_drawer_tue=0x7f1401de;

    public static int brand_profile_info_drawer_wed=0x7f1401df;

    public static int brand_profile_next_status_closes_xxx=0x7f1401e0;

    public static int brand_profile_next_status_noOperating=0x7f1401e1;

    public static int brand_profile_next_status_open_xxx=0x7f1401e2;

    public static int brand_profile_open_status_closed=0x7f1401e3;

    public static int brand_profile_open_status_closingsoon=0x7f1401e4;

    public static int brand_profile_open_status_open=0x7f1401e5;

    public static int brand_profile_open_status_open24=0x7f1401e6;

    public static int brand_profile_review_base_on_num=0x7f1401e7;

    public static int brand_profile_review_base_on_num_1=0x7f1401e8;

    public static int brand_profile_review_be_the_first=0x7f1401e9;

    public static int brand_profile_review_empty_rating=0x7f1401ea;

    public static int brand_profile_review_title=0x7f1401eb;

    public static int brand_profile_review_write_review=0x7f1401ec;

    public static int brand_profile_review_your_experience=0x7f1401ed;

    public static int brand_profile_voucher_buy=0x7f1401ee;

    public static int brand_profile_voucher_collapse=0x7f1401ef;

    public static int brand_profile_voucher_label_sold_out=0x7f1401f0;

    public static int brand_profile_voucher_title=0x7f1401f1;

    public static int brand_profile_voucher_view_more=0x7f1401f2;

    public static int check_app_update_cta_gotIt=0x7f140234;

    public static int check_app_update_cta_maybelater=0x7f140235;

    public static int check_app_update_cta_update=0x7f140236;

    public static int check_app_update_message=0x7f140237;

    public static int check_app_update_title=0x7f140238;

    public static int check_os_android_update_message=0x7f140239;

    public static int check_os_update_title=0x7f14023a;

    public static int explore_area_not_supported_cta_text=0x7f1404c8;

    public static int explore_area_not_supported_message=0x7f1404c9;

    public static int explore_area_not_supported_title=0x7f1404ca;

    public static int explore_error_general_message=0x7f1404cb;

    public static int explore_error_general_title=0x7f1404cc;

    public static int explore_error_nointernet_message=0x7f1404cd;

    public static int explore_error_nointernet_title=0x7f1404ce;

    public static int explore_error_ratelimite_message=0x7f1404cf;

    public static int explore_error_ratelimite_title=0x7f1404d0;

    public static int explore_goyang_banner_text=0x7f1404d1;

    public static int explore_overseas_cta_text=0x7f1404d2;

    public static int explore_overseas_message=0x7f1404d3;

    public static int explore_overseas_title=0x7f1404d4;

    public static int explore_shops_title=0x7f1404d5;

    public static int explore_shops_viewmore=0x7f1404d6;

    public static int explore_voucher_limited_cta_text=0x7f1404d7;

    public static int explore_voucher_limited_message=0x7f1404d8;

    public static int explore_voucher_limited_title=0x7f1404d9;

    public static int location_search_empty_desc=0x7f140c54;

    public static int location_search_empty_tip=0x7f140c55;

    public static int location_search_empty_title=0x7f140c56;

    public static int location_search_entry_default=0x7f140c57;

    public static int location_search_error_desc=0x7f140c58;

    public static int location_search_error_title=0x7f140c59;

    public static int location_search_error_try_again=0x7f140c5a;

    public static int location_search_page_current_location=0x7f140c5b;

    public static int location_search_recent_searches=0x7f140c5c;

    public static int location_search_resolve_error_toast=0x7f140c5d;

    public static int location_search_result_for=0x7f140c5e;

    public static int location_search_searchBar_default_hint=0x7f140c5f;

    public static int location_search_trending_places=0x7f140c60;

    public static int merchant_near_me_page_title=0x7f140d2b;

    public static int merchant_near_me_review_filter_all=0x7f140d2f;

    public static int merchant_near_me_review_filter_highest_rating=0x7f140d30;

    public static int merchant_near_me_review_filter_latest=0x7f140d31;

    public static int merchant_near_me_review_filter_lowest_rating=0x7f140d32;

    public static int merchant_near_me_review_filter_with_media=0x7f140d33;

    public static int merchant_near_me_review_paid_with=0x7f140d37;

    public static int merchant_near_me_review_powered_by_google=0x7f140d38;

    public static int merchant_near_me_review_report=0x7f140d3a;

    public static int merchant_near_me_review_shops_title=0x7f140d3c;

    public static int merchant_review_detail_post_time_day_plural=0x7f140d56;

    public static int merchant_review_detail_post_time_day_singular=0x7f140d57;

    public static int merchant_review_detail_post_time_hour_plural=0x7f140d58;

    public static int merchant_review_detail_post_time_hour_singular=0x7f140d59;

    public static int merchant_review_detail_post_time_minute_plural=0x7f140d5a;

    public static int merchant_review_detail_post_time_minute_singular=0x7f140d5b;

    public static int merchant_review_detail_post_time_second_plural=0x7f140d5c;

    public static int merchant_review_detail_post_time_second_singular=0x7f140d5d;

    public static int merchant_review_detail_post_time_title=0x7f140d5e;

    public static int merchant_review_detail_post_time_title_ago=0x7f140d5f;

    public static int merchant_review_result_content=0x7f140d60;

    public static int merchant_review_result_review_anther=0x7f140d61;

    public static int merchant_review_result_sub_title=0x7f140d62;

    public static int merchant_review_result_title=0x7f140d63;

    public static int merchant_shop_detail_fri=0x7f140d66;

    public static int merchant_shop_detail_mon=0x7f140d67;

    public static int merchant_shop_detail_sat=0x7f140d68;

    public static int merchant_shop_detail_sun=0x7f140d70;

    public static int merchant_shop_detail_thur=0x7f140d71;

    public static int merchant_shop_detail_tue=0x7f140d73;

    public static int merchant_shop_detail_wed=0x7f140d74;

    public static int near_me_pending_review_empty_desc=0x7f140e78;

    public static int near_me_pending_review_empty_title=0x7f140e79;

    public static int near_me_pending_review_error_desc=0x7f140e7a;

    public static int near_me_pending_review_error_retry=0x7f140e7b;

    public static int near_me_pending_review_error_title=0x7f140e7c;

    public static int near_me_pending_review_explore_now=0x7f140e7d;

    public static int near_me_pending_review_page_title=0x7f140e7e;

    public static int near_me_review_see_all_reviews=0x7f140e7f;

    public static int payment_experience_outlet=0x7f140ee0;

    public static int payment_five_star=0x7f140ee2;

    public static int payment_four_star=0x7f140ee5;

    public static int payment_merchant_addtional_comment=0x7f140eea;

    public static int payment_merchant_anonymous_content=0x7f140eeb;

    public static int payment_merchant_anonymous_hide_content=0x7f140eec;

    public static int payment_merchant_anonymous_title=0x7f140eed;

    public static int payment_merchant_confirm_dialog_content=0x7f140eee;

    public static int payment_merchant_confirm_dialog_negative=0x7f140eef;

    public static int payment_merchant_confirm_dialog_positive=0x7f140ef0;

    public static int payment_merchant_confirm_dialog_title=0x7f140ef1;

    public static int payment_merchant_cta=0x7f140ef2;

    public static int payment_merchant_done=0x7f140ef3;

    public static int payment_merchant_rate_hint_comment=0x7f140ef4;

    public static int payment_merchant_rate_photos_count=0x7f140ef5;

    public static int payment_merchant_rate_photos_title=0x7f140ef6;

    public static int payment_merchant_review_cta=0x7f140ef7;

    public static int payment_merchant_review_cta_explore=0x7f140ef8;

    public static int payment_merchant_review_limit_content=0x7f140ef9;

    public static int payment_merchant_review_limit_title=0x7f140efa;

    public static int payment_merchant_review_visit_time=0x7f140efb;

    public static int payment_merchant_tell_us_more=0x7f140efc;

    public static int payment_merchant_terms_conditions=0x7f140efd;

    public static int payment_merchant_upload_failed=0x7f140efe;

    public static int payment_merchant_upload_format_error=0x7f140eff;

    public static int payment_merchant_upload_maximum=0x7f140f00;

    public static int payment_merchant_upload_refresh=0x7f140f01;

    public static int payment_merchant_upload_removed=0x7f140f02;

    public static int payment_merchant_upload_uploading=0x7f140f03;

    public static int payment_one_star=0x7f140f0d;

    public static int payment_rate_and_review=0x7f140f1a;

    public static int payment_three_star=0x7f140f27;

    public static int payment_two_star=0x7f140f2e;

    public static int payment_uploadPage_Settings=0x7f140f30;

    public static int payment_uploadPage_toSetting_cameraMessage=0x7f140f31;

    public static int payment_uploadPage_toSetting_cameraTitle=0x7f140f32;

    public static int payment_uploadPage_toSetting_photosMessage=0x7f140f33;

    public static int payment_uploadPage_toSetting_photosTitle=0x7f140f34;

    public static int payment_upload_camera=0x7f140f35;

    public static int payment_upload_cancel=0x7f140f36;

    public static int payment_upload_photoLibrary=0x7f140f37;

    public static int review_pending_visit_time=0x7f14108a;

    public static int search_auto_complete_result_empty_text=0x7f1410d7;

    public static int search_auto_complete_result_title=0x7f1410d8;

    public static int search_hint_shops_default=0x7f1410db;

    public static int search_hint_voucher_default=0x7f1410dc;

    public static int search_metadata_popular_search_title=0x7f1410de;

    public static int search_metadata_recent_search_title=0x7f1410df;

    public static int search_metadata_voucher_nearby=0x7f1410e0;

    public static int search_result_filter_apply=0x7f1410e1;

    public static int search_result_filter_clear_all=0x7f1410e2;

    public static int search_result_filter_reset=0x7f1410e3;

    public static int search_search_result_empty_text=0x7f1410e4;

    public static int search_searchbar_search=0x7f1410e5;

    public static int search_shops_result_empty_message=0x7f1410e6;

    public static int search_shops_result_empty_title=0x7f1410e7;

    public static int search_voucher_result_empty_message=0x7f1410e9;

    public static int search_voucher_result_empty_title=0x7f1410ea;

    public static int voucher_label=0x7f1416ec;

    private string() {}
  }

  public static final class style {
    public static int Theme_Ewalletandroidpoc=0x7f1502c1;

    private style() {}
  }
}
