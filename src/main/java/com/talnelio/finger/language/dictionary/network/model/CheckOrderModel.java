/*
 * Gson mapping of an order status response. There is no @SerializedName, so each field name must
 * match its JSON key exactly, whether snake_case or camelCase.
 */
package com.talnelio.finger.language.dictionary.network.model;

public class CheckOrderModel extends BaseModel {

    public Data data;

    public static class Data {
        public String createdAt;
        public String uid;
        public String order_number;
        public String order_body;
        public String total_price;
        public String order_type;
        public String order_detail;
        public String pay_type;
        public String order_status;
        public String order_pay_time;
    }

}
