/*
 * Holds a remittance application as seven nested records that callers only read: the payee
 * partner, the arrangement's sums, the remittance and its invoice, the team and its received sums,
 * and the partner's totals. Nothing here computes or checks a figure. Each amount is returned
 * exactly as stored, so any relation between the sums lies with the code that fills and reads
 * them.
 */
package com.example.host.jsnewmall.model;

/**
 * A remittance application for one arrangement: the partner paid, the arrangement's and the team's
 * sums, and the remittance itself with its invoice (the same records as WeikuanEntry).
 */
public class ChengbenYfEntry {
    /**
     * Payee details kept as text. A field never assigned stays null, so readers check before
     * formatting it.
     */
    private PartnerBean partner;
    private ArrangeAmountBean arrangeAmount;
    /**
     * The invoice has its own field rather than being read through the remittance, so either one
     * may be null without the other.
     */
    private WeikuanEntry remittance;
    private WeikuanEntry.RemittanceInvoiceBean remittanceInvoice;
    /**
     * Team and team sums are separate beans, so a null team says nothing about whether teamAmount
     * is set.
     */
    private TeamBean team;
    private TeamAmountBean teamAmount;
    private PartnerAmountBean partnerAmount;

    public PartnerBean getPartner() {
        return partner;
    }

    public ArrangeAmountBean getArrangeAmount() {
        return arrangeAmount;
    }

    public WeikuanEntry getRemittance() {
        return remittance;
    }

    public WeikuanEntry.RemittanceInvoiceBean getRemittanceInvoice() {
        return remittanceInvoice;
    }

    public TeamBean getTeam() {
        return team;
    }

    public TeamAmountBean getTeamAmount() {
        return teamAmount;
    }

    public PartnerAmountBean getPartnerAmount() {
        return partnerAmount;
    }

    public static class PartnerBean {
        private String name;
        private String bank;
        private String bankAccount;
        private String contacter;
        private String contacterTel;
        private String fax;
        private String tel;
        private String dutyParagraph;
        private String settlementTypeTxt;

        public String getName() {
            return name;
        }

        public String getBank() {
            return bank;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public String getContacter() {
            return contacter;
        }

        public String getContacterTel() {
            return contacterTel;
        }

        public String getFax() {
            return fax;
        }

        public String getTel() {
            return tel;
        }

        public String getDutyParagraph() {
            return dutyParagraph;
        }

        public String getSettlementTypeTxt() {
            return settlementTypeTxt;
        }
    }

    /**
     * Payment figures for the arrangement, kept as doubles. An unset value reads 0.0, not null, so
     * a zero can't be told from a missing one. Binary floating point also shows rounding when
     * callers add them: 0.1 + 0.2 gives 0.30000000000000004.
     */
    public static class ArrangeAmountBean {
        private double shouldPaid;
        private double confirmedPaid;
        private double unConfirmedPaid;
        private double inApprovalMoney;
        private double unPaid;

        public double getShouldPaid() {
            return shouldPaid;
        }

        public double getConfirmedPaid() {
            return confirmedPaid;
        }

        public double getUnConfirmedPaid() {
            return unConfirmedPaid;
        }

        public double getInApprovalMoney() {
            return inApprovalMoney;
        }

        public double getUnPaid() {
            return unPaid;
        }
    }

    /**
     * Dates are kept as text in whatever form they arrive, and nothing here parses or orders them.
     */
    public static class TeamBean {
        private String depatureTime;
        private String returnDate;
        private String lineName;
        private String number;

        public String getDepatureTime() {
            return depatureTime;
        }

        public String getReturnDate() {
            return returnDate;
        }

        public String getLineName() {
            return lineName;
        }

        public String getNumber() {
            return number;
        }
    }

    /**
     * Money received for the team follows the same 0.0-when-unset rule as ArrangeAmountBean.
     */
    public static class TeamAmountBean {
        private double receivedSum;
        private double confirmedReceived;
        private double unConfirmedReceived;
        private double unReceived;

        public double getReceivedSum() {
            return receivedSum;
        }

        public double getConfirmedReceived() {
            return confirmedReceived;
        }

        public double getUnConfirmedReceived() {
            return unConfirmedReceived;
        }

        public double getUnReceived() {
            return unReceived;
        }
    }

    /**
     * remitted and restInvoice are doubles, read exactly as stored.
     */
    public static class PartnerAmountBean {
        private double remitted;
        private double restInvoice;

        public double getRemitted() {
            return remitted;
        }

        public double getRestInvoice() {
            return restInvoice;
        }
    }
}
