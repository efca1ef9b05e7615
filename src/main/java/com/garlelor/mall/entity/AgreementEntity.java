/*
 * Read-only pair of strings, agreement and content, exposed through two getters.
 */
package com.garlelor.mall.entity;

public class AgreementEntity {
    private String agreement;
    private String content;

    public String getAgreement() {
        return agreement;
    }

    public String getContent() {
        return content;
    }
}
