package my.com.dorrevia.ewallet;

public final class R {
  private R() {}

  public static final class anim {
    public static int actionsheet_dialog_in = 2130771980;

    public static int actionsheet_dialog_out = 2130771981;

    public static int top_to_down = 2130772055;

    private anim() {}
  }

  public static final class attr {
    public static int backgroundColor = 2130968675;

    public static int borderColor = 2130968751;

    public static int borderWidth = 2130968754;

    public static int hasStickyHeaders = 2130969281;

    public static int isBorderMode = 2130969356;

    public static int isCanClick = 2130969357;

    public static int isDrawingListUnderStickyHeader = 2130969358;

    public static int myalpha = 2130969770;

    public static int myalpha_step = 2130969771;

    public static int mycolor = 2130969772;

    public static int myduration = 2130969773;

    public static int myframerate = 2130969774;

    public static int myscale = 2130969775;

    public static int roundedCorner = 2130969940;

    public static int stickyListHeadersListViewStyle = 2130970159;

    public static int textColor = 2130970271;

    public static int textNotClickableColor = 2130970293;

    private attr() {}
  }

  public static final class dimen {
    public static int text_size_13sp = 2131166289;

    public static int view_padding = 2131166321;

    private dimen() {}
  }

  public static final class drawable {
    public static int add_bank = 2131230960;

    public static int arrow_selected_icon = 2131230989;

    public static int auth_swipe = 2131230993;

    public static int back = 2131230999;

    public static int bg_custom_input_layout = 2131231035;

    public static int bg_next_disabled = 2131231077;

    public static int bg_next_enabled = 2131231078;

    public static int btn_blue_bg = 2131231112;

    public static int btn_border_blue = 2131231114;

    public static int cursor_color = 2131231284;

    public static int edit_righticon_delete = 2131231313;

    public static int fund_icon_card_pin = 2131231607;

    public static int home_page_corner_mark = 2131232394;

    public static int ic_clear_white = 2131232431;

    public static int ic_dl_error_ = 2131232605;

    public static int ic_profile_bankcards = 2131232663;

    public static int ic_profile_duitnow = 2131232666;

    public static int ic_profile_ekyc = 2131232668;

    public static int ic_profile_helpcentre = 2131232671;

    public static int ic_profile_mbg = 2131232675;

    public static int ic_profile_merchantdashboard = 2131232676;

    public static int ic_profile_terms = 2131232680;

    public static int ic_refresh = 2131232687;

    public static int icon_lock = 2131232743;

    public static int icon_search = 2131232763;

    public static int illustration_offline = 2131232791;

    public static int learn_more_light = 2131232894;

    public static int login_icon = 2131232902;

    public static int mistake_indicator = 2131233014;

    public static int payment_code = 2131233188;

    public static int payment_code_bottom = 2131233189;

    public static int profile_vf_but = 2131233239;

    public static int red_circular = 2131233260;

    public static int red_circular_inbox = 2131233261;

    public static int redio_select = 2131233263;

    public static int redio_select_unselect = 2131233264;

    public static int rounded_corner_8dp = 2131233277;

    public static int shield = 2131233348;

    public static int tpa_new_failed = 2131233783;

    public static int wrong_dialog_bg = 2131234026;

    private drawable() {}
  }

  public static final class id {
    public static int about_version_code = 2131361847;

    public static int gridview = 2131363393;

    public static int search_book_contents_failed = 2131365266;

    public static int search_book_contents_succeeded = 2131365267;

    public static int splash_container = 2131365392;

    public static int split = 2131365395;

    public static int webview = 2131366688;

    private id() {}
  }

  public static final class layout {
    public static int activity_splash = 2131558480;

    private layout() {}
  }

  public static final class mipmap {
    public static int app_icon_round = 2131755008;

    public static int app_icon_square = 2131755009;

    public static int home_arrow = 2131755014;

    public static int ic_cdd_img = 2131755015;

    private mipmap() {}
  }

  public static final class raw {
    public static int cny25_receive = 2131951619;

    public static int notification = 2131951639;

    public static int raya25_receive = 2131951642;

    public static int raya26_receive = 2131951643;

    private raw() {}
  }

  public static final class string {
    public static int ALL = 2132017152;

    public static int AccountNumber = 2132017153;

    public static int AutoReloadSetting = 2132017155;

    public static int CardNumber = 2132017160;

    public static int DateTime = 2132017165;

    public static int Detail = 2132017167;

    public static int History = 2132017175;

    public static int IN = 2132017176;

    public static int Learn_More = 2132017180;

    public static int Minimumamount = 2132017185;

    public static int MinimumamountMark = 2132017186;

    public static int NOTNOW = 2132017188;

    public static int OUT = 2132017189;

    public static int PaymentStatus = 2132017191;

    public static int PhoneNumber = 2132017192;

    public static int ReferenceNo = 2132017199;

    public static int ReloadNow = 2132017200;

    public static int ReloadeWallet = 2132017201;

    public static int Save = 2132017202;

    public static int Scan = 2132017203;

    public static int SelectQuestion = 2132017205;

    public static int ServiceFee = 2132017206;

    public static int Status = 2132017207;

    public static int TNG_Card = 2132017213;

    public static int TotalAmount = 2132017216;

    public static int Transit = 2132017224;

    public static int _20cashback = 2132017228;

    public static int _25_5_cny = 2132017229;

    public static int _680_00 = 2132017232;

    public static int account_risk = 2132017261;

    public static int account_status = 2132017262;

    public static int account_suspended = 2132017263;

    public static int add = 2132017303;

    public static int add_a_tng_card = 2132017304;

    public static int add_tng_card = 2132017307;

    public static int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2132017308;

    public static int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2132017309;

    public static int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2132017310;

    public static int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2132017311;

    public static int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2132017312;

    public static int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2132017313;

    public static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2132017314;

    public static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2132017315;

    public static int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2132017316;

    public static int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2132017317;

    public static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2132017318;

    public static int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2132017319;

    public static int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2132017320;

    public static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2132017321;

    public static int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2132017322;

    public static int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2132017323;

    public static int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2132017324;

    public static int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2132017325;

    public static int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2132017326;

    public static int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2132017327;

    public static int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2132017328;

    public static int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2132017329;

    public static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2132017330;

    public static int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2132017331;

    public static int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2132017332;

    public static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2132017333;

    public static int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2132017334;

    public static int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2132017335;

    public static int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2132017336;

    public static int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2132017337;

    public static int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2132017338;

    public static int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2132017339;

    public static int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2132017340;

    public static int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2132017341;

    public static int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2132017342;

    public static int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2132017343;

    public static int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2132017344;

    public static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2132017345;

    public static int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2132017346;

    public static int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2132017347;

    public static int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2132017348;

    public static int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2132017349;

    public static int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2132017350;

    public static int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2132017351;

    public static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2132017352;

    public static int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2132017353;

    public static int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2132017354;

    public static int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2132017355;

    public static int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2132017356;

    public static int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2132017357;

    public static int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2132017358;

    public static int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2132017359;

    public static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2132017360;

    public static int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2132017361;

    public static int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2132017362;

    public static int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2132017363;

    public static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2132017364;

    public static int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2132017365;

    public static int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2132017366;

    public static int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2132017367;

    public static int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2132017368;

    public static int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2132017369;

    public static int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2132017370;

    public static int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2132017371;

    public static int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2132017372;

    public static int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 2132017373;

    public static int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2132017374;

    public static int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2132017375;

    public static int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2132017376;

    public static int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2132017377;

    public static int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2132017378;

    public static int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2132017379;

    public static int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2132017380;

    public static int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2132017381;

    public static int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2132017382;

    public static int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2132017383;

    public static int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2132017384;

    public static int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2132017385;

    public static int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2132017386;

    public static int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2132017387;

    public static int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2132017388;

    public static int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2132017389;

    public static int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2132017390;

    public static int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2132017391;

    public static int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2132017392;

    public static int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2132017393;

    public static int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2132017394;

    public static int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2132017395;

    public static int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2132017396;

    public static int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2132017397;

    public static int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2132017398;

    public static int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2132017399;

    public static int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2132017400;

    public static int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2132017401;

    public static int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2132017402;

    public static int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2132017403;

    public static int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2132017404;

    public static int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2132017405;

    public static int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2132017406;

    public static int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2132017407;

    public static int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2132017408;

    public static int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2132017409;

    public static int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2132017410;

    public static int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2132017411;

    public static int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2132017412;

    public static int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2132017413;

    public static int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2132017414;

    public static int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2132017415;

    public static int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2132017416;

    public static int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2132017417;

    public static int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 2132017418;

    public static int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2132017419;

    public static int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2132017420;

    public static int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2132017421;

    public static int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2132017422;

    public static int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2132017423;

    public static int annual_limit_title = 2132017449;

    public static int app_name = 2132017451;

    public static int attention_over_2_weeks = 2132017528;

    public static int auto_reload_edit_amount_title = 2132017537;

    public static int balance_insufficient_info = 2132017541;

    public static int balance_insufficient_title = 2132017542;

    public static int call = 2132017664;

    public static int call_careline = 2132017665;

    public static int card = 2132017685;

    public static int card_added = 2132017686;

    public static int card_balance = 2132017687;

    public static int card_expiry_date = 2132017688;

    public static int card_no = 2132017689;

    public static int card_removed = 2132017690;

    public static int cars = 2132017705;

    public static int cashback = 2132017706;

    public static int change_language = 2132017708;

    public static int check_status = 2132017723;

    public static int cimb_reload_results_Added = 2132017724;

    public static int close = 2132017727;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2132017733;

    public static int common_system_error_title = 2132017881;

    public static int default_web_client_id = 2132017951;

    public static int dial = 2132017977;

    public static int dialog_account_suspended_title = 2132017978;

    public static int dialog_cancel_payment = 2132017980;

    public static int dialog_exchange_rates_key = 2132017981;

    public static int dialog_foreign_amount_key = 2132017982;

    public static int dialog_rate_tv_paying = 2132017984;

    public static int dialog_reload_card_expired_add_new = 2132017985;

    public static int dialog_reload_card_expired_cancel = 2132017986;

    public static int dialog_reload_card_expired_des = 2132017987;

    public static int dialog_reload_card_expired_title = 2132017988;

    public static int digit_card = 2132017998;

    public static int discover_more___ = 2132017999;

    public static int duitnow_bottom_transfer_service_introduction = 2132018094;

    public static int duitnow_button_share_account = 2132018095;

    public static int duitnow_fave_btn_agree = 2132018227;

    public static int duitnow_fave_btn_cancel = 2132018228;

    public static int duitnow_fave_description = 2132018229;

    public static int duitnow_fave_title = 2132018230;

    public static int duitnow_fifth_verify_recipient_name = 2132018231;

    public static int duitnow_first_copy_account_no = 2132018232;

    public static int duitnow_fourth_select_touch_go = 2132018233;

    public static int duitnow_overseas_emergency_content = 2132018242;

    public static int duitnow_overseas_emergency_cta = 2132018243;

    public static int duitnow_overseas_emergency_title = 2132018244;

    public static int duitnow_recurring_steps_describe = 2132018254;

    public static int duitnow_second_login_banking_app = 2132018256;

    public static int duitnow_simple_steps_describe = 2132018258;

    public static int duitnow_third_select_transfer_type = 2132018259;

    public static int duitnow_transfer_recieve_title = 2132018262;

    public static int dynamic_qr_payment_merchant = 2132018269;

    public static int dynamic_qr_payment_pay = 2132018270;

    public static int dynamic_qr_payment_safe = 2132018271;

    public static int dynamic_qr_payment_title = 2132018272;

    public static int dynamic_qr_payment_transaction = 2132018273;

    public static int eWallet = 2132018275;

    public static int edit_name = 2132018277;

    public static int ekyc_limit_not_available = 2132018283;

    public static int end_date = 2132018296;

    public static int enter_email = 2132018297;

    public static int enter_tngpin = 2132018298;

    public static int external_login_other = 2132018426;

    public static int failed = 2132018431;

    public static int faq = 2132018435;

    public static int firebase_database_url = 2132018450;

    public static int font_type_rb_Bold = 2132018451;

    public static int font_type_rb_Medium = 2132018452;

    public static int font_type_rb_Regular = 2132018453;

    public static int for_abroad_payment = 2132018454;

    public static int forgot_security_question = 2132018455;

    public static int frind_dialog_description = 2132018457;

    public static int function_not_available = 2132018461;

    public static int gcm_defaultSenderId = 2132019628;

    public static int go_it = 2132019642;

    public static int google_api_key = 2132019658;

    public static int google_app_id = 2132019659;

    public static int google_crash_reporting_api_key = 2132019660;

    public static int google_storage_bucket = 2132019661;

    public static int history_submit = 2132019940;

    public static int hold_up = 2132019948;

    public static int home_blance_text = 2132019954;

    public static int home_highlights_text = 2132020066;

    public static int home_history_text = 2132020067;

    public static int home_inbox_low_balance_go_plus_content = 2132020068;

    public static int home_inbox_low_balance_go_plus_title = 2132020069;

    public static int home_promotions_text = 2132020087;

    public static int home_reload_ewallet = 2132020088;

    public static int home_reload_text_big = 2132020089;

    public static int home_scan_text = 2132020094;

    public static int home_total_balance = 2132020113;

    public static int home_upgrade_to_goplus = 2132020126;

    public static int homepage_need_assistance_title = 2132020157;

    public static int homepage_reload_duitnow_learn_more = 2132020162;

    public static int homepage_reload_duitnow_transfer = 2132020163;

    public static int iap_f2fpay_mediator_code_refresh_fialure = 2132020171;

    public static int iap_f2fpay_mediator_code_refresh_tip = 2132020172;

    public static int inactive = 2132020241;

    public static int incorrect_answer = 2132020242;

    public static int invalid_qr_code = 2132020264;

    public static int just_use___ = 2132020268;

    public static int language_changed = 2132020274;

    public static int language_choose_yes = 2132020275;

    public static int language_select_text = 2132020276;

    public static int learn_more = 2132020277;

    public static int leave_now_content = 2132020278;

    public static int leave_now_title = 2132020279;

    public static int location = 2132020300;

    public static int merchantRef = 2132020465;

    public static int merchant_dashboard = 2132020471;

    public static int monthly_limit_title = 2132020735;

    public static int mpaas_error_content = 2132020738;

    public static int multiple_accounts = 2132020844;

    public static int na = 2132020847;

    public static int new_notify_verify_identity = 2132020872;

    public static int notification_channel_description = 2132020888;

    public static int notification_channel_id = 2132020889;

    public static int notification_channel_name = 2132020890;

    public static int notification_merchant_channel_id = 2132020891;

    public static int notification_merchant_channel_name = 2132020892;

    public static int optional = 2132020927;

    public static int others = 2132020928;

    public static int pay_direct_detail = 2132020943;

    public static int pay_result_duitnow_no = 2132020944;

    public static int pay_sesult_transaction_type = 2132020948;

    public static int pay_success_done = 2132020949;

    public static int payment_details_error = 2132020955;

    public static int payment_details_optional = 2132020956;

    public static int payment_forbidden_message = 2132020963;

    public static int payment_forbidden_title = 2132020964;

    public static int paymentorder_bankcardremoved = 2132021114;

    public static int paymentorder_defaultpaymentmethodTitle = 2132021115;

    public static int paymentorder_deletecardunsuccessful = 2132021116;

    public static int paymentorder_description_txt = 2132021117;

    public static int paymentorder_header_text = 2132021118;

    public static int paymentorder_invalidcarddescription = 2132021119;

    public static int paymentorder_invalidcardtitle = 2132021120;

    public static int paymentorder_quick_reload_payment = 2132021121;

    public static int paymentorder_quickpaymentcard = 2132021122;

    public static int paymentorder_quickpaymentcardInfo = 2132021123;

    public static int paymentorder_quickpaymentheader = 2132021124;

    public static int paymentorder_remove = 2132021125;

    public static int paymentorder_upgrade_to_enjoy_quick_reload_payment = 2132021126;

    public static int percent = 2132021134;

    public static int ppu_scan_confirm = 2132021167;

    public static int ppu_scan_from_gallerye = 2132021168;

    public static int preferred_card_name = 2132021170;

    public static int profile_Logout = 2132021174;

    public static int profile_duitnow = 2132021180;

    public static int profile_helpcenter = 2132021195;

    public static int profile_info_tc = 2132021196;

    public static int profile_language = 2132021198;

    public static int profile_pin_change_hints = 2132021203;

    public static int profile_pin_change_sub = 2132021204;

    public static int profile_pin_reset_confirm_pin = 2132021205;

    public static int profile_pin_reset_error_msg = 2132021206;

    public static int profile_pin_reset_set_pin = 2132021207;

    public static int profile_pin_reset_sub = 2132021208;

    public static int profile_pin_reset_submit_btn = 2132021209;

    public static int profile_pin_reset_title = 2132021210;

    public static int profile_verificationstr = 2132021216;

    public static int project_id = 2132021218;

    public static int promotion = 2132021259;

    public static int registration_otp_verification_back_negative = 2132021329;

    public static int registration_otp_verification_back_positive = 2132021330;

    public static int registration_otp_verification_error_msg = 2132021331;

    public static int registration_otp_verification_error_otp_type = 2132021332;

    public static int registration_otp_verification_hints = 2132021333;

    public static int registration_otp_verification_resent_otp_btn = 2132021334;

    public static int registration_otp_verification_resent_otp_in = 2132021335;

    public static int registration_otp_verification_sent_success = 2132021336;

    public static int registration_otp_verification_sub = 2132021337;

    public static int registration_otp_verification_title = 2132021338;

    public static int reload_birthday_error = 2132021358;

    public static int reload_birthday_hint = 2132021359;

    public static int reload_pin = 2132021366;

    public static int remove = 2132021369;

    public static int replacement = 2132021370;

    public static int rm = 2132021397;

    public static int rm_0 = 2132021400;

    public static int rm_0_0001 = 2132021401;

    public static int rm_36_50 = 2132021402;

    public static int rm_92298_00 = 2132021403;

    public static int rm_add = 2132021404;

    public static int save = 2132021431;

    public static int scan_failed = 2132021437;

    public static int scan_ownqr_text = 2132021439;

    public static int scan_pay = 2132021440;

    public static int scan_qr_error_message = 2132021443;

    public static int security_risk_reject_info = 2132021539;

    public static int security_risk_reject_softpin_hasreduce = 2132021540;

    public static int security_risk_reject_softpin_noreduce = 2132021541;

    public static int see_all = 2132021553;

    public static int select_country = 2132021554;

    public static int select_date = 2132021555;

    public static int select_language = 2132021556;

    public static int service_dialog_cancel = 2132021558;

    public static int service_dialog_claim_now = 2132021559;

    public static int service_dialog_ok = 2132021560;

    public static int service_not_now = 2132021562;

    public static int service_riskrj_content = 2132021563;

    public static int setting_changefaceverify_dialog_message = 2132021570;

    public static int setting_changefaceverify_dialog_title = 2132021571;

    public static int setting_disablefaceverify_dialog_message = 2132021572;

    public static int setting_disablefaceverify_dialog_title = 2132021573;

    public static int start_date = 2132021617;

    public static int success = 2132021630;

    public static int switch_language_failed = 2132021633;

    public static int system_error_info = 2132021641;

    public static int tc = 2132021652;

    public static int terms_and_conditions = 2132021657;

    public static int tng_card = 2132021718;

    public static int to_rearrange___ = 2132021719;

    public static int to_reload = 2132021720;

    public static int to_reload_complete = 2132021721;

    public static int total = 2132021725;

    public static int tpa_annual_limit_msg = 2132021726;

    public static int tpa_annual_limit_title = 2132021727;

    public static int tpa_balance_insufficient_msg = 2132021728;

    public static int tpa_balance_insufficient_title = 2132021729;

    public static int tpa_error_refresh = 2132021730;

    public static int tpa_invalid_Card_msg = 2132021731;

    public static int tpa_invalid_Card_title = 2132021732;

    public static int tpa_load_error_hint = 2132021733;

    public static int tpa_monthly_limit_msg = 2132021735;

    public static int tpa_pending_msg = 2132021737;

    public static int tpa_risk_error_title = 2132021739;

    public static int tpa_system_error_msg = 2132021740;

    public static int tpa_system_error_title = 2132021741;

    public static int tpa_title = 2132021742;

    public static int transaction_history = 2132021746;

    public static int transaction_time = 2132021747;

    public static int transaction_type_duitnow_offus = 2132021748;

    public static int transaction_type_duitnow_onus = 2132021749;

    public static int transfer_contact_error_net = 2132021752;

    public static int transfer_contact_error_net_title = 2132021753;

    public static int transitphone = 2132021799;

    public static int up_to = 2132022460;

    public static int use_language_continue = 2132022470;

    public static int utilities_text = 2132022982;

    public static int verification = 2132022983;

    public static int verify_account_content = 2132022988;

    public static int verify_account_title = 2132022989;

    public static int verify_identity = 2132022991;

    public static int verify_later = 2132022992;

    public static int verify_now = 2132022993;

    public static int version_manager_rooted_cancel = 2132022995;

    public static int view_your_ved_rfid = 2132022996;

    public static int walletRef = 2132023024;

    public static int x20cashback = 2132023038;

    public static int xx__ = 2132023042;

    public static int xxxx = 2132023043;

    public static int yes = 2132023044;

    private string() {}
  }

  public static final class style {
    public static int ActionSheetDialogAnimation = 2132082691;

    public static int AgsAuthenticationTheme = 2132082692;

    public static int AppBarOverlay = 2132082707;

    public static int BottomDialog = 2132082996;

    public static int DefaultHintAppearancesIn = 2132083020;

    public static int EditTextStyle = 2132083026;

    public static int FocusHintAppearancesIn = 2132083064;

    public static int PopupOverlay = 2132083124;

    public static int SantaDialogTheme = 2132083147;

    public static int SantaSheetStyle = 2132083148;

    public static int common_text = 2132084024;

    public static int profile_item_cdpmark_redpoint_style = 2132084085;

    public static int profile_item_cdpmark_text_style = 2132084086;

    public static int profile_item_icon_style = 2132084087;

    public static int profile_item_style = 2132084088;

    public static int takePhotoDialogStyle = 2132084090;

    public static int text_CollapsingToolbarLayout = 2132084093;

    public static int text_CollapsingToolbarLayouttwo = 2132084094;

    private style() {}
  }

  public static final class styleable {
    public static int MaterialLayout_myalpha = 0;

    public static int MaterialLayout_myalpha_step = 1;

    public static int MaterialLayout_mycolor = 2;

    public static int MaterialLayout_myduration = 3;

    public static int MaterialLayout_myframerate = 4;

    public static int MaterialLayout_myscale = 5;

    public static int StickyListHeadersListView_android_cacheColorHint = 14;

    public static int StickyListHeadersListView_android_choiceMode = 17;

    public static int StickyListHeadersListView_android_clipToPadding = 8;

    public static int StickyListHeadersListView_android_divider = 15;

    public static int StickyListHeadersListView_android_dividerHeight = 16;

    public static int StickyListHeadersListView_android_drawSelectorOnTop = 10;

    public static int StickyListHeadersListView_android_fadingEdgeLength = 7;

    public static int StickyListHeadersListView_android_fastScrollAlwaysVisible = 20;

    public static int StickyListHeadersListView_android_fastScrollEnabled = 18;

    public static int StickyListHeadersListView_android_listSelector = 9;

    public static int StickyListHeadersListView_android_overScrollMode = 19;

    public static int StickyListHeadersListView_android_padding = 1;

    public static int StickyListHeadersListView_android_paddingBottom = 5;

    public static int StickyListHeadersListView_android_paddingLeft = 2;

    public static int StickyListHeadersListView_android_paddingRight = 4;

    public static int StickyListHeadersListView_android_paddingTop = 3;

    public static int StickyListHeadersListView_android_requiresFadingEdge = 21;

    public static int StickyListHeadersListView_android_scrollbarStyle = 0;

    public static int StickyListHeadersListView_android_scrollbars = 6;

    public static int StickyListHeadersListView_android_scrollingCache = 12;

    public static int StickyListHeadersListView_android_stackFromBottom = 11;

    public static int StickyListHeadersListView_android_transcriptMode = 13;

    public static int StickyListHeadersListView_hasStickyHeaders = 22;

    public static int StickyListHeadersListView_isDrawingListUnderStickyHeader = 23;

    public static int StickyListHeadersListView_stickyListHeadersListViewStyle = 24;

    public static int commentBottomButten_TypefaceName = 0;

    public static int commentBottomButten_backgroundColor = 1;

    public static int commentBottomButten_backgroundColorSecondary = 2;

    public static int commentBottomButten_borderColor = 3;

    public static int commentBottomButten_borderWidth = 4;

    public static int commentBottomButten_isBorderMode = 5;

    public static int commentBottomButten_isCanClick = 6;

    public static int commentBottomButten_isGravity = 7;

    public static int commentBottomButten_isSetTypeface = 8;

    public static int commentBottomButten_notClickableBackgroundColor = 9;

    public static int commentBottomButten_roundedCorner = 10;

    public static int commentBottomButten_roundedCornerBottomLeft = 11;

    public static int commentBottomButten_roundedCornerBottomRight = 12;

    public static int commentBottomButten_roundedCornerTopLeft = 13;

    public static int commentBottomButten_roundedCornerTopRight = 14;

    public static int commentBottomButten_textColor = 15;

    public static int commentBottomButten_textNotClickableColor = 16;

    public static int[] MaterialLayout = { 2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775 };

    public static int[] StickyListHeadersListView = { 16842879, 16842965, 16842966, 16842967, 16842968, 16842969, 16842974, 16842976, 16842987, 16843003, 16843004, 16843005, 16843006, 16843008, 16843009, 16843049, 16843050, 16843051, 16843302, 16843457, 16843573, 16843685, 2130969281, 2130969358, 2130970159 };

    public static int[] commentBottomButten = { 2130968578, 2130968675, 2130968676, 2130968751, 2130968754, 2130969356, 2130969357, 2130969359, 2130969366, 2130969788, 2130969940, 2130969941, 2130969942, 2130969943, 2130969944, 2130970271, 2130970293 };

    private styleable() {}
  }

  public static final class xml {
    public static int filepaths = 2132213761;

    public static int network_security_config_debug = 2132213766;

    public static int network_security_config_prod = 2132213767;

    private xml() {}
  }
}
