/*
 * Stand-in for the zsxf framework's RespOrderBean (library not served): Gson bean of the order
 * answer {"code","msg","data":{"mwebUrl","outTradeNo","payDomain","prepayid"}}.
 */
package com.zsxf.framework.bean.resp;

public class RespOrderBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String mwebUrl;
        private String outTradeNo;
        private String payDomain;
        private String prepayid;

        public String getMwebUrl() {
            return mwebUrl;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getPayDomain() {
            return payDomain;
        }

        public String getPrepayid() {
            return prepayid;
        }
    }
}
