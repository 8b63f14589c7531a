package io.branch.referral;

public final class R {
   private R() {}

   public static final class drawable {
      public static int branch_icon = 2131231108;

      private drawable() {
      }
   }

   public static final class id {
      public static int branchLogoImage = 2131362073;
      public static int customKVPField = 2131362601;
      public static int details_button = 2131362663;
      public static int export_logs_button = 2131362911;
      public static int imageView = 2131363627;
      public static int keyEditText = 2131364142;
      public static int linearLayout = 2131364230;
      public static int linkingValidatorButton = 2131364244;
      public static int linkingValidatorDropdownMenu = 2131364245;
      public static int linkingValidatorEditText = 2131364246;
      public static int linkingValidatorHeader = 2131364247;
      public static int linkingValidatorRow1 = 2131364248;
      public static int linkingValidatorRow2 = 2131364249;
      public static int linkingValidatorRow3 = 2131364250;
      public static int linkingValidatorRow4 = 2131364251;
      public static int linkingValidatorRow5 = 2131364252;
      public static int linkingValidatorRow6 = 2131364253;
      public static int linkingValidatorRowActionButton = 2131364254;
      public static int linkingValidatorRowDebugButton = 2131364255;
      public static int linkingValidatorRowInfoButton = 2131364256;
      public static int linkingValidatorRowTitleText = 2131364257;
      public static int linkingValidatorRows = 2131364258;
      public static int linkingValidatorText = 2131364259;
      public static int linkingValidatorTitle = 2131364260;
      public static int pass_or_fail_symbol_text = 2131364737;
      public static int sdk_version = 2131365263;
      public static int test_1_auto_instance_validator_row = 2131365505;
      public static int test_2_verify_branch_keys = 2131365506;
      public static int test_3_verify_package_name = 2131365507;
      public static int test_4_verify_uri_scheme = 2131365508;
      public static int test_5_verify_app_links = 2131365509;
      public static int test_6_verify_custom_domain = 2131365510;
      public static int test_7_domain_intent_filters = 2131365511;
      public static int test_8_alternate_domain_intent_filters = 2131365512;
      public static int test_deep_linking_button = 2131365513;
      public static int textView = 2131365527;
      public static int textView2 = 2131365528;
      public static int textView6 = 2131365529;
      public static int title_text = 2131365627;
      public static int valueEditText = 2131366569;

      private id() {
      }
   }

   public static final class layout {
      public static int dialog_integration_validator = 2131558601;
      public static int dialog_linking_validator = 2131558602;
      public static int integration_validator_dialog_row_item = 2131559051;
      public static int linking_validator_dialog_row_item = 2131559137;

      private layout() {
      }
   }
}
