package com.example.host.jsnewmall.model;

/**
 * A cost repayment request: the cost application it repays and the repayment itself.
 */
public class FeiyonghkEntry {
    private CostApplyBean costApply;
    private CostRepayBean costRepay;

    public CostApplyBean getCostApply() {
        return costApply;
    }

    public CostRepayBean getCostRepay() {
        return costRepay;
    }

    /** The repaid cost application; its units and repay date are read as text. */
    public static class CostApplyBean extends ChaoyusuanEntry {
        @Override
        public String getUnits() {
            return super.getUnits() == null ? null : super.getUnits().toString();
        }

        @Override
        public String getRepayDate() {
            return super.getRepayDate() == null ? null : super.getRepayDate().toString();
        }
    }

    public static class CostRepayBean {
        private double amount;
        private double tax;
        private String payTypeTxt;

        public double getAmount() {
            return amount;
        }

        public double getTax() {
            return tax;
        }

        public String getPayTypeTxt() {
            return payTypeTxt;
        }
    }
}
