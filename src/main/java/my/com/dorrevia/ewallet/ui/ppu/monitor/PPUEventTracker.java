/*
 * Reports PPU page exposures and button clicks to the MonitorWrapper analytics API under fixed SPM
 * id strings. The ids live in the private SpmIds holder. Each public nested class groups static
 * methods by screen and splits them into FullPage and SetUpBtn classes. Every method forwards the
 * caller's Activity and one id, passes null as the third argument, and passes either null or a
 * small parameter map as the fourth. Nothing is stored between calls, so the methods can be called
 * in any order.
 */
package my.com.dorrevia.ewallet.ui.ppu.monitor;

import android.app.Activity;

import com.alipay.iap.android.common.log.MonitorWrapper;

import java.util.HashMap;

/**
 * PPU 相关exposure click
 */
public class PPUEventTracker {

    /**
     * Most button ids are their page id plus a fourth dotted segment, as with homeWaistFullPageId
     * and homeWaistSetUpBtnId. Some constants repeat the same string: reloadPaySetUpBtnAltId
     * matches reloadPaySetUpBtnId, and reloadHomeExposeId matches reloadHomeSetUpBtnId. Events
     * sent under these pairs cannot be told apart by id alone.
     */
    private static final class SpmIds {
        public static final String reloadPaySetUpBtnId            = "a896.b8992.c21513.d54880";
        public static final String reloadPaySetUpBtnAltId         = "a896.b8992.c21513.d54880";
        public static final String reloadPayFullPageAltId         = "a896.b8993.c28731";
        public static final String reloadPaySetUpBtnOffId         = "a896.b8993.c28731.d54879";

        public static final String homeWaistFullPageId            = "a896.b7985.c28719";
        public static final String homeWaistSetUpBtnId            = "a896.b7985.c28719.d54861";

        public static final String reloadHomeSetUpBtnId           = "a896.b8991.c21510.d54884";
        public static final String reloadHomeAltBtnId             = "a896.b8991.c21511.d54885";
        public static final String reloadHomeExposeId             = "a896.b8991.c21510.d54884";
        public static final String reloadHomeAltExposeId          = "a896.b8991.c21511.d54885";

        public static final String reloadSuccessFullPageId        = "a896.b8995.c28734";
        public static final String reloadSuccessSetUpBtnId        = "a896.b8995.c28734.d54883";

        public static final String otherPage1FullPageId           = "a895.b8989.c28724";
        public static final String otherPage1BtnId                = "a895.b8989.c28724.d54870";

        public static final String otherPage2FullPageId           = "a895.b8987.c28725";
        public static final String otherPage2BtnId                = "a895.b8987.c28725.d54871";

        public static final String otherPage3FullPageId           = "a895.b11979.c28726";
        public static final String otherPage3BtnId                = "a895.b11979.c28726.d54872";

        public static final String otherPage4FullPageId           = "a895.b11980.c28727";
        public static final String otherPage4BtnId                = "a895.b11980.c28727.d54873";


        /**
         * In the TPA and SME groups, pages 2 and 3 share their second segment, so their ids differ
         * only from the third segment on.
         */
        public static final String tpaFullPage1Id                 = "a1390.b12086.c29119";
        public static final String tpaSetUpBtn1Id                 = "a1390.b12086.c29119.d55921";

        public static final String tpaFullPage2Id                = "a1390.b12085.c29120";
        public static final String tpaSetUpBtn2Id                = "a1390.b12085.c29120.d55922";

        public static final String tpaFullPage3Id                 = "a1390.b12085.c29121";
        public static final String tpaSetUpBtn3Id                 = "a1390.b12085.c29121.d55924";


        public static final String smeFullPage1Id                 = "a1391.b12090.c29122";
        public static final String smeSetUpBtn1Id                 = "a1391.b12090.c29122.d55927";

        public static final String smeFullPage2Id                = "a1391.b12091.c29123";
        public static final String smeSetUpBtn2Id                = "a1391.b12091.c29123.d55928";

        public static final String smeFullPage3Id                 = "a1391.b12091.c29124";
        public static final String smeSetUpBtn3Id                 = "a1391.b12091.c29124.d55929";


    }

    /**
     * Events for the reload pay-method screen; this is the one group that sends a parameter map.
     */
    public static final class ReloadPayMethodPage {
        public static final class FullPage{
            /**
             * Sends its exposure under the set-up button id, the same id exposeSwitchPpu uses,
             * rather than under a page id.
             */
            public static void exposeFullPageSetUp(Activity activity){
                MonitorWrapper.spmExpose(activity, SpmIds.reloadPaySetUpBtnId, null, null );
            }

            public static void exposeFullPage(Activity activity){
                MonitorWrapper.spmExpose(activity, SpmIds.reloadPayFullPageAltId, null, null );
            }
        }

        public static final class SetUpBtn{
            /**
             * Adds isSwitchPPU as the string "true" or "false", built by concatenating the boolean
             * with an empty string.
             */
            public static void exposeSwitchPpu(Activity activity,boolean isSetPpu){
                HashMap<String, String > buryParam  = new HashMap<>();
                buryParam.put("isSwitchPPU",isSetPpu+"");
                MonitorWrapper.spmExpose(activity, SpmIds.reloadPaySetUpBtnId, null, buryParam );
            }

            /**
             * Sends the same parameter as exposeSwitchPpu, but under reloadPaySetUpBtnOffId, which
             * extends the full-page id used by exposeFullPage.
             */
            public static void exposeSwitchPpuAlt(Activity activity,boolean isSetPpu){
                HashMap<String, String > buryParam  = new HashMap<>();
                buryParam.put("isSwitchPPU",isSetPpu+"");
                MonitorWrapper.spmExpose(activity, SpmIds.reloadPaySetUpBtnOffId, null, buryParam );
            }

        }

    }

    /**
     * Home waist section: one page exposure and one click on its set-up button.
     */
    public static final class HomeWaistPage{
        public static final class FullPage{
            public static void exposeHomeWaistPage(Activity activity){
                MonitorWrapper.spmExpose(activity, SpmIds.homeWaistFullPageId, null, null );
            }
        }

        public static final class SetUpBtn{
            public static void clickHomeWaistSetUp(Activity activity){
                // The SetUpBtn methods in this group and the next two report clicks through
                // spmClick, while the FullPage methods report exposures.
                MonitorWrapper.spmClick(activity, SpmIds.homeWaistSetUpBtnId, null, null );
            }
        }

    }

    public static final class ReloadHomePage{
        public static final class FullPage{
            public static void exposeReloadHomePage(Activity activity){
                // Uses reloadHomeExposeId, whose value equals the click id sent by
                // clickReloadHomeSetUp; the two events differ only in being an exposure or a
                // click.
                MonitorWrapper.spmExpose(activity, SpmIds.reloadHomeExposeId, null, null );
            }
        }

        public static final class SetUpBtn{
            public static void clickReloadHomeSetUp(Activity activity){
                MonitorWrapper.spmClick(activity, SpmIds.reloadHomeSetUpBtnId, null, null );
            }
        }
    }

    public static final class ReloadSuccessPage{
        public static final class FullPage{
            public static void exposeReloadSuccessPage(Activity activity){
                MonitorWrapper.spmExpose(activity, SpmIds.reloadSuccessFullPageId, null, null );
            }
        }

        public static final class SetUpBtn{
            public static void clickReloadSuccessSetUp(Activity activity){
                MonitorWrapper.spmClick(activity, SpmIds.reloadSuccessSetUpBtnId, null, null );
            }
        }
    }

    /**
     * Three result pages, each with one exposure for the page and one for its set-up button.
     */
    public static final class TPAResultPage{
        public static final class FullPage{
            public static void exposeTpaPageOne(Activity activity){
                MonitorWrapper.spmExpose(activity, SpmIds.tpaFullPage1Id, null, null );
            }

            public static void exposeTpaPageTwo(Activity activity){
                MonitorWrapper.spmExpose(activity, SpmIds.tpaFullPage2Id, null, null );
            }
            public static void exposeTpaPageThree(Activity activity){
                MonitorWrapper.spmExpose(activity, SpmIds.tpaFullPage3Id, null, null );
            }

        }

        public static final class SetUpBtn{
            /**
             * In both the TPA and SME groups the SetUpBtn methods send exposures through spmExpose
             * rather than clicks, and this class has no click method for these buttons.
             */
            public static void exposeTpaSetUpOne(Activity activity){
                MonitorWrapper.spmExpose(activity, SpmIds.tpaSetUpBtn1Id, null, null );
            }

            public static void exposeTpaSetUpTwo(Activity activity){
                MonitorWrapper.spmExpose(activity, SpmIds.tpaSetUpBtn2Id, null, null );
            }

            public static void exposeTpaSetUpThree(Activity activity){
                MonitorWrapper.spmExpose(activity, SpmIds.tpaSetUpBtn3Id, null, null );
            }

        }

    }

    /**
     * Same layout as TPAResultPage, using the SME ids.
     */
    public static final class SMEResultPage{
        public static final class FullPage{
            public static void exposeSmePageOne(Activity activity){
                MonitorWrapper.spmExpose(activity, SpmIds.smeFullPage1Id, null, null );
            }

            public static void exposeSmePageTwo(Activity activity){
                MonitorWrapper.spmExpose(activity, SpmIds.smeFullPage2Id, null, null );
            }

            public static void exposeSmePageThree(Activity activity){
                MonitorWrapper.spmExpose(activity, SpmIds.smeFullPage3Id, null, null );
            }

        }

        public static final class SetUpBtn{
            public static void exposeSmeSetUpOne(Activity activity){
                MonitorWrapper.spmExpose(activity, SpmIds.smeSetUpBtn1Id, null, null );
            }

            public static void exposeSmeSetUpTwo(Activity activity){
                MonitorWrapper.spmExpose(activity, SpmIds.smeSetUpBtn2Id, null, null );
            }

            public static void exposeSmeSetUpThree(Activity activity){
                MonitorWrapper.spmExpose(activity, SpmIds.smeSetUpBtn3Id, null, null );
            }
        }
    }

}
