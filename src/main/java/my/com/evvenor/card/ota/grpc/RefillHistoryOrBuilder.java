package my.com.evvenor.card.ota.grpc;

/**
 * Read-only view shared by the message and its builder, so code can inspect either without
 * building.
 */
public interface RefillHistoryOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * @return Whether the txnDateTime field is set.
   */
  boolean hasTxnDateTime();
  /**
   * @return The txnDateTime.
   */
  com.google.protobuf.Timestamp getTxnDateTime();
  /**
   * Returns the nested builder view while building, avoiding a copy of the timestamp.
   */
  com.google.protobuf.TimestampOrBuilder getTxnDateTimeOrBuilder();

  /**
   * @return The location.
   */
  String getLocation();
  /**
   * @return The bytes for location.
   */
  com.google.protobuf.ByteString
      getLocationBytes();

  /**
   * @return The machineType.
   */
  String getMachineType();
  /**
   * @return The bytes for machineType.
   */
  com.google.protobuf.ByteString
      getMachineTypeBytes();

  /**
   * @return The machineCode.
   */
  String getMachineCode();
  /**
   * @return The bytes for machineCode.
   */
  com.google.protobuf.ByteString
      getMachineCodeBytes();

  /**
   * @return The cardTxnNumber.
   */
  int getCardTxnNumber();

  /**
   * @return The amountCharged.
   */
  int getAmountCharged();

  /**
   * @return The afterCardBalance.
   */
  int getAfterCardBalance();

  /**
   * @return The creditTType.
   */
  String getCreditTType();
  /**
   * @return The bytes for creditTType.
   */
  com.google.protobuf.ByteString
      getCreditTTypeBytes();

  /**
   * @return The operatorSpId.
   */
  String getOperatorSpId();
  /**
   * @return The bytes for operatorSpId.
   */
  com.google.protobuf.ByteString
      getOperatorSpIdBytes();
}
