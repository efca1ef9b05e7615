/*
 * Holds an express name, an express number, a state string and a list of traces; each trace is an
 * acceptStation text with its acceptTime.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class WuliuEntity {
    private String express_name;
    private String express_number;
    private String state;
    /**
     * traces may be null rather than empty, so check it before iterating.
     */
    private List<TracesBean> traces;

    public String getExpress_name() {
        return express_name;
    }

    public String getExpress_number() {
        return express_number;
    }

    public String getState() {
        return state;
    }

    public List<TracesBean> getTraces() {
        return traces;
    }

    public static class TracesBean {
        private String acceptStation;
        private String acceptTime;

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }
    }
}
