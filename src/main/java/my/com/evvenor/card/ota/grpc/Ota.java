package my.com.evvenor.card.ota.grpc;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.TimestampProto;

public final class Ota {
    private static Descriptors.FileDescriptor descriptor;
    static final Descriptors.Descriptor internal_static_tng_card_CardData_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tng_card_CardData_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tng_card_OtaEvent_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tng_card_OtaEvent_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tng_card_OtaResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tng_card_OtaResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tng_card_RefillHistory_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tng_card_RefillHistory_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tng_card_RespondStatus_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tng_card_RespondStatus_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tng_card_SeasonPass_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tng_card_SeasonPass_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tng_card_Tag_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tng_card_Tag_fieldAccessorTable;

    private Ota() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    static {
        Descriptors.FileDescriptor build = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\tota.proto\u0012\btng.card\u001a\u001fgoogle/protobuf/timestamp.proto\"\u009c\u0002\n\bOtaEvent\u0012\u001d\n\u0006tag_id\u0018\u0001 \u0001(\u000b2\r.tng.card.Tag\u0012\u000b\n\u0003uid\u0018\u0002 \u0001(\f\u0012\u0013\n\u000bwallet_uuid\u0018\u0003 \u0001(\t\u0012\u0015\n\rcard_response\u0018\u0004 \u0001(\f\u0012\u0016\n\u000etransaction_id\u0018\u0005 \u0001(\t\u0012\r\n\u0005value\u0018\u0006 \u0001(\r\u00120\n\tcard_type\u0018\u0007 \u0001(\u000e2\u001d.tng.card.OtaEvent.CardFamily\u0012\u0012\n\nproduct_id\u0018\b \u0001(\t\u0012\u0013\n\u000bproduct_ref\u0018\t \u0001(\t\"6\n\nCardFamily\u0012\u000b\n\u0007PLUSEV2\u0010\u0000\u0012\u000e\n\nDESFIREV3C\u0010\u0001\u0012\u000b\n\u0007DESFIRE\u0010\u0002\"\u0092\u0001\n\u000bOtaResponse\u0012\u001d\n\u0006tag_id\u0018\u0001 \u0001(\u000b2\r.tng.card.Tag\u0012\u0014\n\fapdu_message\u0018\u0002 \u0001(\f\u0012%\n\tcard_info\u0018\u0003 \u0001(\u000b2\u0012.tng.card.CardData\u0012'\n\u0006status\u0018\u0004 \u0001(\u000b2\u0017.tng.card.RespondStatus\"2\n\rRespondStatus\u0012\f\n\u0004code\u0018\u0001 \u0001(\r\u0012\u0013\n\u000bdescription\u0018\u0002 \u0001(\t\"\u00bf\u0002\n\u0003Tag\u0012#\n\u0003tag\u0018\u0001 \u0001(\u000e2\u0016.tng.card.Tag.TagStage\u0012\u0016\n\u000eapplication_id\u0018\u0002 \u0001(\t\"\u00fa\u0001\n\bTagStage\u0012\u000b\n\u0007UNKNOWN\u0010\u0000\u0012\u000e\n\nFIRST_AUTH\u0010\u0001\u0012\u0010\n\fPD_CHALLENGE\u0010\u0002\u0012\u000f\n\u000bPD_RESPONSE\u0010\u0003\u0012\u0011\n\rCARD_RESPONSE\u0010\u0004\u0012\f\n\bCOMPLETE\u0010\u0005\u0012\u0012\n\u000eBEGIN_PRECHECK\u0010\u0006\u0012\u0016\n\u0012BEGIN_CARD_BALANCE\u0010\u0007\u0012\u0010\n\fBEGIN_RELOAD\u0010\b\u0012\u001a\n\u0016BEGIN_PRODUCT_PURCHASE\u0010\t\u0012\u0017\n\u0013BEGIN_PRODUCT_RENEW\u0010\n\u0012\u001a\n\u0016BEGIN_PRODUCT_PRECHECK\u0010\u000b\"\u00ef\u0001\n\rRefillHistory\u0012\u0014\n\foperatorSpId\u0018\u0001 \u0001(\t\u0012/\n\u000btxnDateTime\u0018\u0002 \u0001(\u000b2\u001a.google.protobuf.Timestamp\u0012\u0015\n\ramountCharged\u0018\u0003 \u0001(\r\u0012\u0018\n\u0010afterCardBalance\u0018\u0004 \u0001(\r\u0012\u0013\n\u000bcreditTType\u0018\u0005 \u0001(\t\u0012\u0015\n\rcardTxnNumber\u0018\u0006 \u0001(\r\u0012\u0013\n\u000bmachineCode\u0018\u0007 \u0001(\t\u0012\u0013\n\u000bmachineType\u0018\b \u0001(\t\u0012\u0010\n\blocation\u0018\t \u0001(\t\"\u0086\u0003\n\bCardData\u0012\u0012\n\nmfg_number\u0018\u0001 \u0001(\u0004\u0012\u0013\n\u000bcard_number\u0018\u0002 \u0001(\t\u0012\u001f\n\u0017card_transaction_number\u0018\u0003 \u0001(\r\u0012\u0014\n\fcard_balance\u0018\u0004 \u0001(\u0005\u00122\n\u000bcard_status\u0018\u0005 \u0001(\u000e2\u001d.tng.card.CardData.CardStatus\u0012/\n\u000bexpiry_date\u0018\u0006 \u0001(\u000b2\u001a.google.protobuf.Timestamp\u0012/\n\u000erefill_history\u0018\u0007 \u0003(\u000b2\u0017.tng.card.RefillHistory\u0012+\n\rseason_passes\u0018\b \u0003(\u000b2\u0014.tng.card.SeasonPass\u0012\u0015\n\ruser_category\u0018\t \u0001(\t\"@\n\nCardStatus\u0012\u000b\n\u0007UNKNOWN\u0010\u0000\u0012\n\n\u0006ACTIVE\u0010\u0001\u0012\f\n\bINACTIVE\u0010\u0002\u0012\u000b\n\u0007EXPIRED\u0010\u0003\"\u00d6\u0002\n\nSeasonPass\u0012\f\n\u0004spid\u0018\u0001 \u0001(\t\u0012\u000b\n\u0003tid\u0018\u0002 \u0001(\t\u0012\u0010\n\bis_flexi\u0018\u0003 \u0001(\b\u0012\u0013\n\u000bexpiry_date\u0018\u0004 \u0001(\t\u0012\u000f\n\u0007ar_flag\u0018\u0005 \u0001(\b\u0012\u001c\n\u0014period_or_trip_count\u0018\u0006 \u0001(\r\u00121\n\rproduct_state\u0018\u0007 \u0001(\u000e2\u001a.tng.card.SeasonPass.State\u0012\u000e\n\u0006is_dtc\u0018\b \u0001(\b\u0012\u0014\n\fservice_type\u0018\t \u0001(\t\u0012\u0018\n\u0010bus_counter_time\u0018\n \u0001(\t\u0012\u0018\n\u0010lrt_counter_time\u0018\u000b \u0001(\t\"J\n\u0005State\u0012\u000b\n\u0007UNKNOWN\u0010\u0000\u0012\n\n\u0006ACTIVE\u0010\u0001\u0012\r\n\tOPEN_DATE\u0010\u0002\u0012\u000b\n\u0007EXPIRED\u0010\u0003\u0012\f\n\bUTILIZED\u0010\u00042I\n\nOtaService\u0012;\n\nEv2Process\u0012\u0012.tng.card.OtaEvent\u001a\u0015.tng.card.OtaResponse(\u00010\u0001B-\n\u001dmy.com.touchngo.card.ota.grpcH\u0003P\u0001Z\b.;tngotab\u0006proto3"}, new Descriptors.FileDescriptor[]{TimestampProto.getDescriptor()});
        descriptor = build;
        internal_static_tng_card_OtaEvent_descriptor = build.getMessageTypes().get(0);
        GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tng_card_OtaEvent_descriptor, new String[]{"TagId", "Uid", "WalletUuid", "CardResponse", "TransactionId", "Value", "CardType", "ProductId", "ProductRef"});
        internal_static_tng_card_OtaEvent_fieldAccessorTable = fieldAccessorTable;
        Descriptors.Descriptor descriptor2 = build.getMessageTypes().get(1);
        internal_static_tng_card_OtaResponse_descriptor = descriptor2;
        GeneratedMessageV3.FieldAccessorTable fieldAccessorTable2 = new GeneratedMessageV3.FieldAccessorTable(descriptor2, new String[]{"TagId", "ApduMessage", "CardInfo", "Status"});
        internal_static_tng_card_OtaResponse_fieldAccessorTable = fieldAccessorTable2;
        Descriptors.Descriptor descriptor3 = build.getMessageTypes().get(2);
        internal_static_tng_card_RespondStatus_descriptor = descriptor3;
        GeneratedMessageV3.FieldAccessorTable fieldAccessorTable3 = new GeneratedMessageV3.FieldAccessorTable(descriptor3, new String[]{"Code", "Description"});
        internal_static_tng_card_RespondStatus_fieldAccessorTable = fieldAccessorTable3;
        Descriptors.Descriptor descriptor4 = build.getMessageTypes().get(3);
        internal_static_tng_card_Tag_descriptor = descriptor4;
        GeneratedMessageV3.FieldAccessorTable fieldAccessorTable4 = new GeneratedMessageV3.FieldAccessorTable(descriptor4, new String[]{"Tag", "ApplicationId"});
        internal_static_tng_card_Tag_fieldAccessorTable = fieldAccessorTable4;
        Descriptors.Descriptor descriptor5 = build.getMessageTypes().get(4);
        internal_static_tng_card_RefillHistory_descriptor = descriptor5;
        GeneratedMessageV3.FieldAccessorTable fieldAccessorTable5 = new GeneratedMessageV3.FieldAccessorTable(descriptor5, new String[]{"OperatorSpId", "TxnDateTime", "AmountCharged", "AfterCardBalance", "CreditTType", "CardTxnNumber", "MachineCode", "MachineType", "Location"});
        internal_static_tng_card_RefillHistory_fieldAccessorTable = fieldAccessorTable5;
        Descriptors.Descriptor descriptor6 = build.getMessageTypes().get(5);
        internal_static_tng_card_CardData_descriptor = descriptor6;
        GeneratedMessageV3.FieldAccessorTable fieldAccessorTable6 = new GeneratedMessageV3.FieldAccessorTable(descriptor6, new String[]{"MfgNumber", "CardNumber", "CardTransactionNumber", "CardBalance", "CardStatus", "ExpiryDate", "RefillHistory", "SeasonPasses", "UserCategory"});
        internal_static_tng_card_CardData_fieldAccessorTable = fieldAccessorTable6;
        Descriptors.Descriptor descriptor7 = build.getMessageTypes().get(6);
        internal_static_tng_card_SeasonPass_descriptor = descriptor7;
        GeneratedMessageV3.FieldAccessorTable fieldAccessorTable7 = new GeneratedMessageV3.FieldAccessorTable(descriptor7, new String[]{"Spid", "Tid", "IsFlexi", "ExpiryDate", "ArFlag", "PeriodOrTripCount", "ProductState", "IsDtc", "ServiceType", "BusCounterTime", "LrtCounterTime"});
        internal_static_tng_card_SeasonPass_fieldAccessorTable = fieldAccessorTable7;
        TimestampProto.getDescriptor();
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
