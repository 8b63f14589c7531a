/*
 * Maps home-screen service tiles between string keys and ServiceBean instances, and decides which
 * tiles are shown. getAllHomeServicesByModuleIdMap and getDefaultHomeServiceBeans build fresh
 * ordered collections of beans on each call. getHomeServiceBeanByTagOrID resolves one key, either
 * from the segmented service map or from a fixed table of literal tags. serviceControlForAMCS ties
 * the rest together: it builds an emergency-state map per module id through setModuleState and a
 * show-flag map from remote config and per-service checks, then writes each bean's isShow from
 * HomePageAmcs.getHomeServiceAmcsEnable. Nothing is cached here, so every call reads the current
 * config values, and the beans' isShow fields are the only state left behind.
 */
package my.com.dorrevia.home.utils

import android.util.ArrayMap

import androidx.annotation.VisibleForTesting

import my.com.dorrevia.common.aliservice.amcs.homeServiceMappingContingency
import my.com.dorrevia.common.aliservice.amcs.isShowToUser
import my.com.dorrevia.common.aliservice.amcs.visaCardEnable
import my.com.dorrevia.home.checklist.amcs.ChecklistAmcs
import my.com.dorrevia.home.help.HomePageAmcs
import my.com.dorrevia.home.services.model.LinkAppStoreHelper
import my.com.dorrevia.home.services.mpc.HomeServicesHelper
import my.com.dorrevia.home.services.mpc.HomepageSegmentationAmcsCenter

import my.com.dorrevia.home.bean.ServiceBean

/**
 * Holds no instance state; every function lives in the companion and is called through the class
 * name.
 */
class HomeMappingTable {

    companion object{

        /**
         * Builds a new map from module id to bean on each call. The declared HashMap return type
         * accepts the LinkedHashMap because it extends HashMap, so callers that iterate the result
         * see the order of the puts below. A later put with an equal key replaces the earlier
         * value but keeps its original position, so two beans sharing a moduleId would leave only
         * the second. serviceControlForAMCS walks exactly this map, so a bean left out here does
         * not get its isShow set by that method.
         */
        fun getAllHomeServicesByModuleIdMap(): HashMap<String, ServiceBean> {
            val mapV2 = LinkedHashMap<String, ServiceBean>()
            mapV2[SCANBean.moduleId] = SCANBean
            mapV2[PAYBean.moduleId] = PAYBean
            mapV2[TRANSFERBean.moduleId] = TRANSFERBean
            mapV2[TRANSFER_V2_Bean.moduleId] = TRANSFER_V2_Bean
            mapV2[CashOutBean.moduleId] = CashOutBean
            mapV2[MOREBean.moduleId] = MOREBean
            mapV2[ApplyBean.moduleId] = ApplyBean
            mapV2[CashFlowBean.moduleId] = CashFlowBean
            mapV2[CardsBean.moduleId] = CardsBean
            mapV2[GoInvestBean.moduleId] = GoInvestBean
            mapV2[Micro_LendingBean.moduleId] = Micro_LendingBean
            mapV2[TNG_CardBean.moduleId] = TNG_CardBean
            mapV2[PayDirectBean.moduleId] = PayDirectBean
            mapV2[RFIDBean.moduleId] = RFIDBean
            mapV2[ParkingBean.moduleId] = ParkingBean
            mapV2[Auto_Insurance_Bean.moduleId] = Auto_Insurance_Bean
            mapV2[AIA_Insurance_Bean.moduleId] = AIA_Insurance_Bean
            mapV2[AplusRewardBean.moduleId] = AplusRewardBean
            mapV2[PrepaidBean.moduleId] = PrepaidBean
            mapV2[BillsBean.moduleId] = BillsBean
            mapV2[PostpaidBean.moduleId] = PostpaidBean
            mapV2[MerchantBean.moduleId] = MerchantBean
            mapV2[MrDIYBean.moduleId] = MrDIYBean
            mapV2[LazadaBean.moduleId] = LazadaBean
            mapV2[CTOSBean.moduleId] = CTOSBean
            mapV2[klookBean.moduleId] = klookBean
            // The three app-store entries use literal keys instead of a bean's moduleId. APPSTORE
            // holds whatever LinkAppStoreHelper.getServiceBean() returns at this call, while the
            // Android and Huawei keys hold their own fixed beans.
            mapV2["APPSTORE"] = LinkAppStoreHelper.getServiceBean()
            mapV2["APPSTORE_ANDROID"] = LinkPlayStoreMpcBean
            mapV2["APPSTORE_HUAWEI"] = LinkAppGalleryMpcBean
            mapV2[MatchroomBean.moduleId] = MatchroomBean
            mapV2[Game_Credit_Bean.moduleId] = Game_Credit_Bean
            mapV2[TEALIVEBean.moduleId] = TEALIVEBean
            mapV2[EASIBean.moduleId] = EASIBean
            mapV2[GOAMABean.moduleId] = GOAMABean
            mapV2[BeepBean.moduleId] = BeepBean
            mapV2[DeliverEatBean.moduleId] = DeliverEatBean
            mapV2[EasybookBean.moduleId] = EasybookBean
            mapV2[ShellBean.moduleId] = ShellBean
            mapV2[TheLorryBean.moduleId] = TheLorryBean
            mapV2[HelloGoldBean.moduleId] = HelloGoldBean
            mapV2[RedbusBean.moduleId] = RedbusBean
            mapV2[MoviesBean.moduleId] = MoviesBean
            mapV2[FlightBean.moduleId] = FlightBean
            mapV2[GoCarBean.moduleId] = GoCarBean
            mapV2[TrevoBean.moduleId] = TrevoBean
            mapV2[GOBean.moduleId] = GOBean
            mapV2[ParkingLprBean.moduleId] = ParkingLprBean
            mapV2[ParkingQrBean.moduleId] = ParkingQrBean
            // consolidated
            mapV2[ConsolidatedBillsBean.moduleId] = ConsolidatedBillsBean
            mapV2[ConsolidatedTollBean.moduleId] = ConsolidatedTollBean
            mapV2[ConsolidatedInsurancesBean.moduleId] = ConsolidatedInsurancesBean
            mapV2[ConsolidatedPrepaidBean.moduleId] = ConsolidatedPrepaidBean
            mapV2[ConsolidatedParkingBean.moduleId] = ConsolidatedParkingBean
            //MYS put by module id
            mapV2[SohojBean.moduleId] = SohojBean
            mapV2[FamilyMartBean.moduleId] = FamilyMartBean
            mapV2[MaxisBean.moduleId] = MaxisBean
            mapV2[FireflyBean.moduleId] = FireflyBean
            mapV2[KLIAEkspresBean.moduleId] = KLIAEkspresBean
            mapV2[MyTukarBean.moduleId] = MyTukarBean
            mapV2[BPHealthcareBean.moduleId] = BPHealthcareBean
            mapV2[DonationBean.moduleId] = DonationBean
            mapV2[TNBBean.moduleId] = TNBBean
            mapV2[BaterikuBean.moduleId] = BaterikuBean
            mapV2[CarsomeBean.moduleId] = CarsomeBean
            mapV2[MyCashbackBean.moduleId] = MyCashbackBean
            mapV2[FunNowBean.moduleId] = FunNowBean
            mapV2[VisaCardBean.moduleId] = VisaCardBean
            mapV2[SafeTripBean.moduleId] = SafeTripBean
            mapV2[MyPoliciesBean.moduleId] = MyPoliciesBean
            mapV2[TenangBean.moduleId] = TenangBean
            mapV2[EShopBean.moduleId] = EShopBean
            mapV2[PayHubBean.moduleId] = PayHubBean
            mapV2[KFCBean.moduleId] = KFCBean
            mapV2[PrestomallBean.moduleId] = PrestomallBean
            mapV2[KKMartBean.moduleId] = KKMartBean
            mapV2[ESubsidyBean.moduleId] = ESubsidyBean
            mapV2[SenhengBean.moduleId] = SenhengBean
            mapV2[SafeHomeBean.moduleId] = SafeHomeBean
            mapV2[BurgerKingBean.moduleId] = BurgerKingBean
            mapV2[ZUSCoffeeBean.moduleId] = ZUSCoffeeBean
            mapV2[MarrybrownBean.moduleId] = MarrybrownBean
            mapV2[GOremitBean.moduleId] = GOremitBean
            mapV2[FaveBean.moduleId] = FaveBean
            mapV2[MotoInsureBean.moduleId] = MotoInsureBean
            mapV2[CIInsureBean.moduleId] = CIInsureBean
            mapV2[JustPayBean.moduleId] = JustPayBean
            mapV2[CoolblogBean.moduleId] = CoolblogBean
            mapV2[BonusLinkBean.moduleId] = BonusLinkBean
            mapV2[KyochonBean.moduleId] = KyochonBean
            mapV2[JomBeliBean.moduleId] = JomBeliBean
            mapV2[RoadTaxBean.moduleId] = RoadTaxBean
            mapV2[WatsonsBean.moduleId] = WatsonsBean
            mapV2[TRAPOBean.moduleId] = TRAPOBean
            mapV2[iBookBean.moduleId] = iBookBean
            mapV2[GoCreditBean.moduleId] = GoCreditBean
            mapV2[ParkLindungBean.moduleId] = ParkLindungBean
            mapV2[DeviceCareBean.moduleId] = DeviceCareBean
            mapV2[ConsolidatedGOinvestBean.moduleId] = ConsolidatedGOinvestBean
            mapV2[ASNBBean.moduleId] = ASNBBean
            mapV2[CyberShieldBean.moduleId] = CyberShieldBean
            mapV2[SOSTopUpBean.moduleId] = SOSTopUpBean
            mapV2[GOEMASBean.moduleId] = GOEMASBean
            mapV2[ConsolidatedMerchantBean.moduleId] = ConsolidatedMerchantBean
            mapV2[PacketHuntBean.moduleId] = PacketHuntBean
            mapV2[GoLoanBean.moduleId] = GoLoanBean
            mapV2[ETradeBean.moduleId] = ETradeBean
            mapV2[MedInsureBean.moduleId] = MedInsureBean
            mapV2[KKDayBean.moduleId] = KKDayBean
            mapV2[BusinessWalletBean.moduleId] = BusinessWalletBean
            return mapV2
        }

        /**
         * Returns a new mutable list on every call, so a caller may reorder or trim it without
         * affecting other callers. Its membership differs from the module-id map: the entry tiles
         * SCAN, PAY, TRANSFER, TRANSFER_V2, CashOut, MORE, Apply, CashFlow and Cards are not
         * added, none of the consolidated beans are, and the app store appears only through
         * LinkAppStoreHelper.getServiceBean().
         */
        fun getDefaultHomeServiceBeans() :  ArrayList<ServiceBean> {
            val serviceBeans = ArrayList<ServiceBean>()
            serviceBeans.add(GoInvestBean)
            serviceBeans.add(Micro_LendingBean)
            serviceBeans.add(TNG_CardBean)
            serviceBeans.add(PayDirectBean)
            serviceBeans.add(RFIDBean)
            serviceBeans.add(ParkingBean)
            serviceBeans.add(Auto_Insurance_Bean)
            serviceBeans.add(AIA_Insurance_Bean)
            //bills service
            serviceBeans.add(AplusRewardBean)
            serviceBeans.add(PrepaidBean)
            serviceBeans.add(BillsBean)
            // SohojBean sits among the bills entries here, while in the module-id map it opens the
            // MYS group; the two collections are ordered independently of each other.
            serviceBeans.add(SohojBean)
            serviceBeans.add(PostpaidBean)
            //more
            serviceBeans.add(MerchantBean)
            serviceBeans.add(MaxisBean)
            serviceBeans.add(FamilyMartBean)
            serviceBeans.add(LazadaBean)
            serviceBeans.add(CTOSBean)
            serviceBeans.add(MrDIYBean)
            serviceBeans.add(klookBean)
            serviceBeans.add(EasybookBean)
            serviceBeans.add(MatchroomBean)
            serviceBeans.add(BeepBean)
            // This is evaluated each time the list is built, so the app-store entry is whatever
            // bean the helper returns at that moment.
            serviceBeans.add(LinkAppStoreHelper.getServiceBean())
            //mps
            serviceBeans.add(TEALIVEBean)
            serviceBeans.add(EASIBean)
            serviceBeans.add(GOAMABean)
            //offline mps
            serviceBeans.add(ShellBean)
            serviceBeans.add(TheLorryBean)
            serviceBeans.add(HelloGoldBean)
            serviceBeans.add(RedbusBean)
            serviceBeans.add(MoviesBean)
            serviceBeans.add(FlightBean)
            serviceBeans.add(GoCarBean)
            serviceBeans.add(TrevoBean)
            serviceBeans.add(DeliverEatBean)
            serviceBeans.add(GOBean)
            serviceBeans.add(Game_Credit_Bean)
            // MYS
            serviceBeans.add(MyTukarBean)
            serviceBeans.add(FireflyBean)
            serviceBeans.add(KLIAEkspresBean)
            serviceBeans.add(BPHealthcareBean)
            serviceBeans.add(DonationBean)
            serviceBeans.add(TNBBean)
            serviceBeans.add(BaterikuBean)
            serviceBeans.add(CarsomeBean)
            serviceBeans.add(MyCashbackBean)
            serviceBeans.add(FunNowBean)
            serviceBeans.add(SafeTripBean)
            serviceBeans.add(MyPoliciesBean)
            serviceBeans.add(TenangBean)
            serviceBeans.add(EShopBean)
            serviceBeans.add(PayHubBean)
            serviceBeans.add(KFCBean);
            serviceBeans.add(PrestomallBean)
            serviceBeans.add(KKMartBean)
            serviceBeans.add(ESubsidyBean)
            serviceBeans.add(SenhengBean)
            serviceBeans.add(SafeHomeBean)
            serviceBeans.add(BurgerKingBean)
            serviceBeans.add(VisaCardBean)
            serviceBeans.add(ZUSCoffeeBean)
            serviceBeans.add(MarrybrownBean)
            serviceBeans.add(GOremitBean)
            serviceBeans.add(FaveBean)
            serviceBeans.add(MotoInsureBean)
            serviceBeans.add(CIInsureBean)
            serviceBeans.add(JustPayBean)
            serviceBeans.add(CoolblogBean)
            serviceBeans.add(BonusLinkBean)
            serviceBeans.add(KyochonBean)
            serviceBeans.add(JomBeliBean)
            serviceBeans.add(RoadTaxBean)
            serviceBeans.add(WatsonsBean)
            serviceBeans.add(TRAPOBean)
            serviceBeans.add(iBookBean)
            serviceBeans.add(GoCreditBean)
            serviceBeans.add(ASNBBean)
            serviceBeans.add(CyberShieldBean)
            serviceBeans.add(SOSTopUpBean)
            serviceBeans.add(GOEMASBean)
            serviceBeans.add(ParkingLprBean)
            serviceBeans.add(ParkingQrBean)
            serviceBeans.add(GoLoanBean)
            serviceBeans.add(ETradeBean)
            serviceBeans.add(MedInsureBean)

            return serviceBeans
        }

        /**
         * Looks up a service bean by its module id or name tag. With homepage segmentation on,
         * the segmented service map is searched; otherwise the fixed tag table below is used.
         */
        fun getHomeServiceBeanByTagOrID(tagOrModuleId: String): ServiceBean? {
            // The segmented path is taken only when segmentation is on and the contingency switch
            // is off. If either check fails, control falls through to the literal table below, so
            // turning the contingency on brings back the fixed mapping without any change to
            // segmentation.
            if (HomepageSegmentationAmcsCenter.isHomepageSegmentationOn() && !homeServiceMappingContingency()) {
                // Iterates a copy of the helper's values, so changes made to that map during the
                // loop do not disturb this iteration. The first bean whose moduleId or nameTag
                // equals the argument exactly is returned. If two beans share a tag, the map's
                // iteration order decides which one wins.
                for (serviceBean in ArrayList(HomeServicesHelper.allHomeServicesByModuleIdMap.values)) {
                    if (serviceBean.moduleId == tagOrModuleId || serviceBean.nameTag == tagOrModuleId) {
                        return serviceBean
                    }
                }
                // On this path a miss returns null at once. The literal table is not consulted as
                // a fallback, so a key known only to that table is not found while segmentation is
                // active.
                return null
            }
            // Matching is exact and case-sensitive. Most beans accept an upper-case id plus one
            // display-style tag, so "PAYBILLS" and "Bills" both yield BillsBean, while "bills" or
            // "PayBills" fall through to else and give null. Several keys can share a bean: "GO+"
            // and "MMF" both give GOBean, and "MPMOCK" and "Mini Demo" both give MiniProgramBean.
            // The first matching branch wins, so a key added below one that already appears higher
            // up has no effect.
            return when (tagOrModuleId) {
                    "PAYBILLS", "Bills" -> BillsBean
                    "BURGERKING", "BurgerKing" -> BurgerKingBean
                    "CIINSURE", "CIInsure" -> CIInsureBean
                    "KKMART", "KKMart" -> KKMartBean
                    "MYTUKAR", "myTukar" -> MyTukarBean
                    "LAZADA", "Lazada" -> LazadaBean
                    "MPMOCK" -> MiniProgramBean
                    "MR DIY", "MRDIY" -> MrDIYBean
                    "Mini Demo" -> MiniProgramBean
                    "Consolidated_GOinvest", "CONSOLIDATED_GOINVEST" -> ConsolidatedGOinvestBean
                    "PAYHUB", "PayHub" -> PayHubBean
                    "VISACARD", "VisaCard" -> VisaCardBean
                    "PRESTOMALL", "Prestomall" -> PrestomallBean
                    "A+ Rewards", "APLUSREWARDS" -> AplusRewardBean
                    "Consolidated_Prepaid", "CONSOLIDATED_PREPAID" -> ConsolidatedPrepaidBean
                    "REDBUS", "Redbus" -> RedbusBean
                    "LPR_PARKING", "PARKINGLPR" -> ParkingLprBean
                    "PAYDIRECT", "PayDirect" -> PayDirectBean
                    "Consolidated_Merchant", "CONSOLIDATED_MERCHANT" -> ConsolidatedMerchantBean
                    "KLIAEKSPRES", "KLIA Ekspres" -> KLIAEkspresBean
                    "TENANG", "Tenang" -> TenangBean
                    "SOSTOPUP", "SOSTopUp" -> SOSTopUpBean
                    "SAFEHOME", "SafeHome" -> SafeHomeBean
                    "Matchroom", "MATCHROOM" -> MatchroomBean
                    "Bateriku", "BATERIKU" -> BaterikuBean
                    "Consolidated_Bills", "CONSOLIDATED_BILLS" -> ConsolidatedBillsBean
                    "SENHENG", "Senheng" -> SenhengBean
                    "GOINVEST", "GOinvest" -> GoInvestBean
                    "JUSTPAY", "JustPay" -> JustPayBean
                    "Coolblog", "COOLBLOG" -> CoolblogBean
                    "AIA_Insurance", "AIA_INSURANCE" -> AIA_Insurance_Bean
                    "PREPAID", "Prepaid" -> PrepaidBean
                    "PAY", "Pay" -> PAYBean
                    "Postpaid", "POSTPAID" -> PostpaidBean
                    "Goama Games", "GOAMA" -> GOAMABean
                    "HelloGold", "HELLOGOLD" -> HelloGoldBean
                    "Playcentre", "GAMECREDIT" -> Game_Credit_Bean
                    "MARRYBROWN", "Marrybrown" -> MarrybrownBean
                    "ESUBSIDY", "ESubsidy" -> ESubsidyBean
                    "Consolidated_Toll", "CONSOLIDATED_TOLL" -> ConsolidatedTollBean
                    "PARKLINDUNG", "ParkLindung" -> ParkLindungBean
                    "FIREFLY", "Firefly" -> FireflyBean
                    "PARKING", "Parking" -> ParkingBean
                    "PacketHunt", "PACKETHUNT" -> PacketHuntBean
                    "GO+" -> GOBean
                    "KFC" -> KFCBean
                    "MMF" -> GOBean
                    "BonusLink", "BONUSLINK" -> BonusLinkBean
                    "CARD" -> CardsBean
                    "APPLY" -> ApplyBean
                    "Easybook", "EASYBOOK" -> EasybookBean
                    "IBOOK", "iBook" -> iBookBean
                    "Carsome", "CARSOME" -> CarsomeBean
                    "KLOOK", "Klook" -> klookBean
                    "KYOCHON", "Kyochon" -> KyochonBean
                    "TNG Card", "TNGCARD" -> TNG_CardBean
                    "SAFE_TRIP", "SafeTrip" -> {
                        SafeTripBean
                    }
                    "ParkingM", "PARKINGM" -> {
                        // ParkingMBean, and SetelBean further down, are reachable through this
                        // table but are not in getAllHomeServicesByModuleIdMap, so
                        // serviceControlForAMCS does not update their isShow.
                        ParkingMBean
                    }
                    "APPSTORE",
                    "APPSTORE_ANDROID",
                    "APPSTORE_HUAWEI" -> {
                        // All three app-store keys resolve here to the helper's current bean.
                        // getAllHomeServicesByModuleIdMap instead stores separate beans under
                        // APPSTORE_ANDROID and APPSTORE_HUAWEI, so the two lookups can hand back
                        // different objects for the same key.
                        LinkAppStoreHelper.getServiceBean()
                    }
                    "Transfer", "TRANSFER" -> {
                        TRANSFERBean
                    }
                    "TRANSFERV2", "TransferV2" -> {
                        TRANSFER_V2_Bean
                    }
                    "Cash Out", "CASHOUT" -> {
                        CashOutBean
                    }
                    "MORE", "More" -> {
                        MOREBean
                    }
                    "MICROLENDING" -> {
                        // Only the upper-case form is accepted for this bean; no mixed-case tag is
                        // listed for it.
                        Micro_LendingBean
                    }
                    "SCAN", "Scan" -> {
                        SCANBean
                    }
                    "SOHOJ", "Sohoj" -> SohojBean
                    "MAXIS", "Maxis" -> MaxisBean
                    "FamilyMart", "FAMILYMART" -> FamilyMartBean
                    "CTOS" -> CTOSBean
                    "TREVO", "Trevo" -> TrevoBean
                    "DeliverEat", "DELIVEREAT" -> DeliverEatBean
                    "EASI" -> EASIBean
                    "TheLorry", "THELORRY" -> TheLorryBean
                    "GOCAR", "GoCar" -> GoCarBean
                    "TEALIVE", "Tealive" -> TEALIVEBean
                    "SETEL", "Setel" -> SetelBean
                    "SHELL", "Shell" -> ShellBean
                    "BPHEALTHCARE", "BPHealthcare" -> BPHealthcareBean
                    "Donation", "DONATION" -> DonationBean
                    "TNB" -> TNBBean
                    "MEDINSURE" -> MedInsureBean
                    "FAVE", "Fave" -> FaveBean
                    "myCashback", "MYCASHBACK" -> MyCashbackBean
                    "GOREMIT", "GOremit" -> GOremitBean
                    "ZUSCOFFEE", "ZUSCoffee" -> ZUSCoffeeBean
                    "RoadTax", "ROADTAX" -> RoadTaxBean
                    "GOKREDIT", "GoKredit" -> GoCreditBean
                    "ASNB" -> ASNBBean
                    "CYBERSHIELD", "CyberShield" -> CyberShieldBean
                    "GOEMAS" -> GOEMASBean
                    "GOLOAN", "GOloan" -> GoLoanBean
                    "SHARETRADING" -> ETradeBean
                    "BUBBLEBUDDY" -> BubbleBuddyBean
                    "DeviceCare", "DEVICECARE" -> DeviceCareBean
                    "FUNNOW", "FunNow" -> FunNowBean
                    "MOTOINSURE", "MotoInsure" -> MotoInsureBean
                    "KKDAY" -> KKDayBean
                    "BUSINESSWALLET" -> BusinessWalletBean
                    "MOVIES", "Movies" -> MoviesBean
                    "CONSOLIDATED_PARKING" -> ConsolidatedParkingBean
                    "CONSOLIDATED_INSURANCES", "Consolidated_Insurances" -> ConsolidatedInsurancesBean
                    "JOMBELI", "JomBeli" -> JomBeliBean
                    "Merchant", "MERCHANT" -> MerchantBean
                    "BEEP", "Beep" -> BeepBean
                    "RFID" -> RFIDBean
                    "KKDAY_UNUSED_PLACEHOLDER_NEVER_MATCHED".takeIf { false } ?: "" -> null
                    "TRAPO" -> TRAPOBean
                    "eShop", "ESTORE" -> EShopBean
                    "MyPolicies", "MY_POLICIES" -> MyPoliciesBean
                    "PARKINGQR", "QR_PARKING" -> ParkingQrBean
                    "CASHFLOW" -> CashFlowBean
                    "Watsons", "WATSONS" -> WatsonsBean
                    "AUTO_INSURANCE", "Insurance" -> Auto_Insurance_Bean
                    "FLIGHT", "Flight" -> FlightBean
            else -> null
        }
    }
        /**set moduleId control**/
        fun getModuleIsShowMapByAMCS(): ArrayMap<String, Boolean> {
            // Rebuilt on every call, and each non-constant value is read from its source at that
            // moment. ArrayMap does not keep insertion order, so the order of the puts below has
            // no effect on the result; lookups go by key. The keys are literal strings and are not
            // read from the beans' moduleId.
            val moduleStateMap = ArrayMap<String, Boolean>()
            // The core entry tiles are hard-wired to true, so their flag in this map does not
            // depend on any config value.
            moduleStateMap.put("SCAN", true)
            moduleStateMap.put("PAY", true)
            moduleStateMap.put("TRANSFER", true)
            moduleStateMap.put("TRANSFERV2", true)
            moduleStateMap.put("CASHOUT", true)
            moduleStateMap.put("MORE", true)
            moduleStateMap.put("APPLY", true)
            moduleStateMap.put("CASHFLOW", true)
            moduleStateMap.put("CARD", true)
            moduleStateMap.put("MICROLENDING", true)
            moduleStateMap.put("GOINVEST", true)
            // From here the flags come from one of several sources. One is isShowToUser with a
            // config key, which is mostly in-app-services- followed by the service name, though
            // LAZADA uses its own key. Others are MysHomeUtils.isServiceShowToUser with a service
            // name, or a dedicated check such as visaCardEnable or LinkAppStoreHelper.canShow.
            moduleStateMap.put("HELLOGOLD", isShowToUser("in-app-services-hellogold"))
            moduleStateMap.put("DELIVEREAT", isShowToUser("in-app-services-delivereat"))
            moduleStateMap.put("KLOOK", isShowToUser("in-app-services-klook"))
            moduleStateMap.put("LAZADA", isShowToUser("Mini_LZD"))
            moduleStateMap.put("TEALIVE", isShowToUser("in-app-services-tealive"))
            moduleStateMap.put("EASI", isShowToUser("in-app-services-easi"))
            moduleStateMap.put("EASYBOOK", isShowToUser("in-app-services-easybook"))
            moduleStateMap.put("GOAMA", isShowToUser("in-app-services-goama"))
            moduleStateMap.put("MRDIY", isShowToUser("in-app-services-mrdiy"))
            moduleStateMap.put("REDBUS", isShowToUser("in-app-services-redbus"))
            // SETEL gets a flag here, but SetelBean has no entry in
            // getAllHomeServicesByModuleIdMap, so serviceControlForAMCS does not apply this flag
            // to any bean.
            moduleStateMap.put("SETEL", isShowToUser("in-app-services-setel"))
            // The consolidated toll, bills and insurances tiles are fixed on. The consolidated
            // prepaid, parking, GOinvest and merchant tiles each depend on a separate check.
            moduleStateMap["CONSOLIDATED_TOLL"] = true
            moduleStateMap["CONSOLIDATED_BILLS"] = true
            moduleStateMap["CONSOLIDATED_INSURANCES"] = true
            moduleStateMap["CONSOLIDATED_PREPAID"] = isShowToUser("in-app-services-consolidated-prepaid")
            // isShowConsolidateParking is read as it stands at this call, and so are
            // isShowLprParking and isShowQrParking further down.
            moduleStateMap["CONSOLIDATED_PARKING"] = isShowConsolidateParking
            moduleStateMap["AIA_INSURANCE"] = true
            // The no-argument canShow sets the generic APPSTORE flag. The store-specific keys pass
            // their own name, so each store entry can be switched on or off independently.
            moduleStateMap["APPSTORE"] = LinkAppStoreHelper.canShow()
            moduleStateMap["APPSTORE_ANDROID"] = LinkAppStoreHelper.canShow("APPSTORE_ANDROID")
            moduleStateMap["APPSTORE_HUAWEI"] = LinkAppStoreHelper.canShow("APPSTORE_HUAWEI")
            moduleStateMap["AUTO_INSURANCE"] = true
            moduleStateMap["APLUSREWARDS"] = true
            moduleStateMap["TREVO"] = isShowToUser("in-app-services-trevo")
            moduleStateMap["CTOS"] = isShowToUser("in-app-services-ctos")
            moduleStateMap["THELORRY"] = isShowToUser("in-app-services-thelorry")
            moduleStateMap["GOCAR"] = isShowToUser("in-app-services-gocar")
            moduleStateMap["MATCHROOM"] = isShowToUser("in-app-services-matchroom")
            moduleStateMap["BEEP"] = isShowToUser("in-app-services-beep")
            moduleStateMap["FAMILYMART"] = isShowToUser("in-app-services-familymart")
            moduleStateMap["MAXIS"] = isShowToUser("in-app-services-maxis")
            moduleStateMap["FIREFLY"] = isShowToUser("in-app-services-firefly")
            moduleStateMap["KLIAEKSPRES"] = isShowToUser("in-app-services-kliaekspres")
            moduleStateMap["MYTUKAR"] = isShowToUser("in-app-services-mytukar")
            moduleStateMap["TNB"] = isShowToUser("in-app-services-tnb")
            moduleStateMap["BPHEALTHCARE"] = isShowToUser("in-app-services-bphealthcare")
            moduleStateMap["DONATION"] = isShowToUser("in-app-services-donation")
            moduleStateMap["BATERIKU"] = isShowToUser("in-app-services-bateriku")
            // Many services from here on use MysHomeUtils.isServiceShowToUser. The stored key is
            // upper-case while the argument keeps the mixed-case service name, so the key CARSOME
            // is paired with the argument Carsome.
            moduleStateMap["CARSOME"] = MysHomeUtils.isServiceShowToUser("Carsome")
            moduleStateMap["MYCASHBACK"] = isShowToUser("in-app-services-mycashback")
            moduleStateMap["FUNNOW"] = MysHomeUtils.isServiceShowToUser("FunNow")
            moduleStateMap["SAFE_TRIP"] = true
            moduleStateMap["SOHOJ"] =MysHomeUtils.isServiceShowToUser("Sohoj")
            // ESTORE is the key for EShopBean, which the tag table also reaches through "eShop",
            // and it is fixed on.
            moduleStateMap["ESTORE"] = true
            // POSTPAID is fixed to false, so PostpaidBean's flag in this map is off regardless of
            // any config value.
            moduleStateMap["POSTPAID"] = false
            moduleStateMap["PAYHUB"] = MysHomeUtils.isServiceShowToUser("PayHub")
            moduleStateMap["KFC"] = MysHomeUtils.isServiceShowToUser("KFC")
            moduleStateMap["PRESTOMALL"] = MysHomeUtils.isServiceShowToUser("Prestomall")
            moduleStateMap["KKMART"] = MysHomeUtils.isServiceShowToUser("KKMart")
            moduleStateMap["ESUBSIDY"] = MysHomeUtils.isServiceShowToUser("ESubsidy")
            moduleStateMap["SENHENG"] = MysHomeUtils.isServiceShowToUser("Senheng")
            moduleStateMap["SAFEHOME"] = MysHomeUtils.isServiceShowToUser("SafeHome")
            moduleStateMap["BURGERKING"] = MysHomeUtils.isServiceShowToUser("BurgerKing")
            moduleStateMap["VISACARD"] = visaCardEnable()
            moduleStateMap["ZUSCOFFEE"] = MysHomeUtils.isServiceShowToUser("ZUSCoffee")
            moduleStateMap["MARRYBROWN"] = MysHomeUtils.isServiceShowToUser("Marrybrown")
            moduleStateMap["GOREMIT"] = MysHomeUtils.isServiceShowToUser("GOremit")
            moduleStateMap["FAVE"] = MysHomeUtils.isServiceShowToUser("Fave")
            moduleStateMap["MOTOINSURE"] = MysHomeUtils.isServiceShowToUser("MotoInsure")
            moduleStateMap["CIINSURE"] = MysHomeUtils.isServiceShowToUser("CIInsure")
            moduleStateMap["JUSTPAY"] = MysHomeUtils.isServiceShowToUser("JustPay")
            moduleStateMap["COOLBLOG"] = MysHomeUtils.isServiceShowToUser("Coolblog")
            moduleStateMap["BONUSLINK"] = MysHomeUtils.isServiceShowToUser("BonusLink")
            moduleStateMap["KYOCHON"] = MysHomeUtils.isServiceShowToUser("Kyochon")
            moduleStateMap["JOMBELI"] = MysHomeUtils.isServiceShowToUser("JomBeli")
            moduleStateMap["ROADTAX"] = MysHomeUtils.isServiceShowToUser("RoadTax")
            moduleStateMap["WATSONS"] = MysHomeUtils.isServiceShowToUser("Watsons")
            moduleStateMap["TRAPO"] = MysHomeUtils.isServiceShowToUser("TRAPO")
            moduleStateMap["IBOOK"] = MysHomeUtils.isServiceShowToUser("iBook")
            moduleStateMap["GOKREDIT"] = MysHomeUtils.isServiceShowToUser("GoKredit")
            moduleStateMap["PARKLINDUNG"] = MysHomeUtils.isServiceShowToUser("ParkLindung")
            moduleStateMap["DEVICECARE"] = MysHomeUtils.isServiceShowToUser("DeviceCare")
            moduleStateMap["CONSOLIDATED_GOINVEST"] = isShowToUser("in-app-services-consolidated-invest")
            moduleStateMap["ASNB"] = MysHomeUtils.isServiceShowToUser("ASNB")
            moduleStateMap["CYBERSHIELD"] = MysHomeUtils.isServiceShowToUser("CyberShield")
            moduleStateMap["SOSTOPUP"] = MysHomeUtils.isServiceShowToUser("SOSTopUp")
            moduleStateMap["GOEMAS"] = MysHomeUtils.isServiceShowToUser("GOEMAS")
            moduleStateMap["BUBBLEBUDDY"] = MysHomeUtils.isServiceShowToUser("BUBBLEBUDDY")
            moduleStateMap["CONSOLIDATED_MERCHANT"] = isShowToUser("in-app-services-consolidated-merchant")
            moduleStateMap["PACKETHUNT"] = MysHomeUtils.isServiceShowToUser("PacketHunt")
            moduleStateMap["PARKINGLPR"] = isShowLprParking
            moduleStateMap["PARKINGQR"] = isShowQrParking
            moduleStateMap["GOLOAN"] = true
            // SHARETRADING is the key for ETradeBean. Its value is ETradeBean.isShow as it stands
            // when this map is built, which in serviceControlForAMCS is before that method
            // rewrites isShow for the beans.
            moduleStateMap["SHARETRADING"] = ETradeBean.isShow
            moduleStateMap["MEDINSURE"] = MysHomeUtils.isServiceShowToUser("MEDINSURE")
            moduleStateMap["KKDAY"] = MysHomeUtils.isServiceShowToUser("KKDAY")
            moduleStateMap["BUSINESSWALLET"] = MysHomeUtils.isServiceShowToUser("BUSINESSWALLET")
            // SOSBALANCE is read from ChecklistAmcs rather than from either service-visibility
            // helper.
            moduleStateMap["SOSBALANCE"] = ChecklistAmcs.isSosBalanceHomeTilesEnabled
            return moduleStateMap

        }

        /**
         * Collects each listed bean's emergency module state through setModuleState, then forces
         * MPMOCK to ENABLE. The list includes beans that are absent from
         * getAllHomeServicesByModuleIdMap, such as ParkingMBean, SetelBean, LinkPlayStoreBean and
         * LinkAppGalleryBean, so this map can hold keys the show loop never visits. MOREBean and
         * GOEMASBean appear twice, which only writes the same key a second time.
         */
        fun getModuleStateByAMCS(): HashMap<String, ModuleState> {
            val map = setModuleState(SCANBean, PAYBean
                    , TRANSFERBean, CashOutBean, MOREBean, ApplyBean, CashFlowBean,
                    CardsBean, GoInvestBean, Micro_LendingBean, TNG_CardBean, RFIDBean, ParkingBean, PrepaidBean,
                    BillsBean, PostpaidBean, Game_Credit_Bean, LazadaBean, PayDirectBean, MoviesBean, FlightBean, ParkingMBean, HelloGoldBean, klookBean, DeliverEatBean, TEALIVEBean, AplusRewardBean, EASIBean,
                    EasybookBean, GOAMABean, SetelBean, MrDIYBean, RedbusBean, MOREBean, MerchantBean, ShellBean, GOBean, LinkPlayStoreBean, LinkAppGalleryBean, LinkPlayStoreMpcBean, LinkAppGalleryMpcBean,
                    ConsolidatedTollBean, ConsolidatedBillsBean, ConsolidatedPrepaidBean, ConsolidatedParkingBean, Auto_Insurance_Bean, TrevoBean, CTOSBean, TheLorryBean, GoCarBean, MatchroomBean,
                    BeepBean, AIA_Insurance_Bean, ConsolidatedInsurancesBean, FamilyMartBean, MaxisBean, FireflyBean, KLIAEkspresBean, MyTukarBean, TNBBean, BPHealthcareBean, DonationBean, BaterikuBean, CarsomeBean, MyCashbackBean, FunNowBean, SafeTripBean, MyPoliciesBean, SohojBean, TenangBean, EShopBean, PayHubBean, KFCBean, PrestomallBean,
                    KKMartBean, ESubsidyBean, SenhengBean, SafeHomeBean, BurgerKingBean, VisaCardBean, ZUSCoffeeBean, MarrybrownBean, GOremitBean, FaveBean, MotoInsureBean, CIInsureBean, JustPayBean, CoolblogBean, BonusLinkBean, KyochonBean, JomBeliBean, RoadTaxBean, WatsonsBean, TRAPOBean, iBookBean, GoCreditBean, ParkLindungBean, DeviceCareBean, ConsolidatedGOinvestBean, ASNBBean
                    , CyberShieldBean, SOSTopUpBean, GOEMASBean, ConsolidatedMerchantBean, PacketHuntBean, GOEMASBean, ParkingLprBean, ParkingQrBean, GoLoanBean, ETradeBean, MedInsureBean, KKDayBean, BusinessWalletBean)
            // Put after the beans, so this entry overrides any state a bean with moduleId MPMOCK
            // might have produced. MiniProgramBean, which the tag table returns for MPMOCK, is not
            // in the list above.
            map.put("MPMOCK", ModuleState.ENABLE)
            return map

        }

        /**
         *
         *  config service control field based on amcs
         */
        fun serviceControlForAMCS() {
            // Both lookup maps are built once before the loop, so every bean is judged against the
            // same snapshot of config and emergency state. Calling this method again rebuilds both
            // maps from the current values.
            val moduleStateMap = getModuleStateByAMCS()
            val moduleIsShowMapByAMCS = getModuleIsShowMapByAMCS()
            // Only beans in the module-id map are updated. isShow is written on the bean objects
            // held in that map, so any code holding the same instance sees the new value. For each
            // bean the decision takes both maps together with the bean, and it is made by
            // HomePageAmcs.getHomeServiceAmcsEnable.
            getAllHomeServicesByModuleIdMap().entries.forEach {
                val serviceBean = it.value
                serviceBean.isShow = HomePageAmcs.getHomeServiceAmcsEnable(moduleStateMap, moduleIsShowMapByAMCS, serviceBean)
            }

        }

        /**
         * Keys each bean by its moduleId and asks TNGHomePageModuleEmergencyHandler for that
         * bean's emergency mode, keeping only its moduleState. Beans that share a moduleId
         * collapse to one entry, and the last one passed wins. An empty argument list gives an
         * empty map. It is public and marked for tests, so the state lookup can be exercised with
         * chosen beans.
         */
        @VisibleForTesting
        fun setModuleState(vararg beans: ServiceBean): HashMap<String, ModuleState> {
            val map = HashMap<String, ModuleState>()
            beans.forEach {
                map[it.moduleId] = TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(it).moduleState
            }
            return map
        }


    }
}
