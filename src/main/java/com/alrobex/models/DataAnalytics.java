/*
 * A serializable holder for two boxed Boolean flags, showTrial and predictedPayment, read and
 * written only through plain getters and setters; each stays null until its setter runs.
 */
package com.alrobex.models;

import java.io.Serializable;

public class DataAnalytics implements Serializable {

    private Boolean showTrial;
    private Boolean predictedPayment;

    public Boolean getShowTrial() {
        return showTrial;
    }

    public void setShowTrial(Boolean showTrial) {
        this.showTrial = showTrial;
    }

    public Boolean getPredictedPayment() {
        return predictedPayment;
    }

    public void setPredictedPayment(Boolean predictedPayment) {
        this.predictedPayment = predictedPayment;
    }
}
