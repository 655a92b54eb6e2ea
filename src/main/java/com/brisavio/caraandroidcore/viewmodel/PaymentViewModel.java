/*
 * Backs the payment screen: it turns the current order, saved cards, gift cards and scene card
 * state into section groups, selectable tender rows, formatted totals and LiveData signals for
 * submit state and data changes. Construction starts a payment session, which rebuilds the tender
 * rows, resets paymentCombineManager and picks a default tender. The balance checks and payment
 * amounts all come from getRemainingBalance, the order total minus payments already held by
 * paymentCombineManager, so gift card changes, tips and tender choice act on one figure. Choosing
 * a tender or typing an inline number re-posts submit validity, and getDatasetChanged must run
 * before any method that calls notifyDataSetChanged.
 */
package com.brisavio.caraandroidcore.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.res.Resources;

import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.general.Optional;
import com.brisavio.caraandroidcore.manager.GiftCardManager;
import com.brisavio.caraandroidcore.manager.Payment;
import com.brisavio.caraandroidcore.manager.SceneCardManager;
import com.brisavio.caraandroidcore.manager.ValidateOrderManager;
import com.brisavio.caraandroidcore.manager.tenders.TenderConstants;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.models.CreditCard;
import com.brisavio.caraandroidcore.models.GiftCard;
import com.brisavio.caraandroidcore.models.Tender;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager;
import com.brisavio.caraandroidcore.ui.payment.PaymentAdapter;
import com.brisavio.caraandroidcore.ui.payment.PaymentCombineManager;
import com.brisavio.harveys.R;

import java.util.ArrayList;
import java.util.List;

public class PaymentViewModel extends ViewModel {

    private CreditsManager creditsManager;
    private final SceneCardManager sceneCardManager;
    private final GiftCardManager giftCardManager;
    private final CreditCardManager creditCardManager;
    private final TenderConstants tenderConstants;
    private final ValidateOrderManager validateOrderManager;
    private final PaymentCombineManager paymentCombineManager;
    private final android.content.res.Resources resources;
    /**
     * Shared row list that refreshSelectPaymentChildren clears and refills in place, so a list
     * handed out earlier changes on the next refresh.
     */
    private final ArrayList<UITender> uiTenders = new ArrayList<>();
    private final Resources context;
    private MutableLiveData<ArrayList<PaymentAdapter.Groups>> paymentGroups;
    /**
     * Current choice; it is compared with UITender.equals, so a rebuilt row with the same tender
     * id and name still counts as selected.
     */
    private UITender selectedTender = null;
    /**
     * Created lazily by getSubmitStatus; the setters reach it through that getter, never through
     * this field.
     */
    private MutableLiveData<Boolean> subitStatus;
    /**
     * Number typed for an inline-input tender; it is reset to empty whenever the selection
     * changes.
     */
    private String tempCardNumber = "";
    /**
     * Created only by getDatasetChanged; notifyDataSetChanged reads this field directly.
     */
    private MutableLiveData<Void> notify;

    PaymentViewModel(SceneCardManager sceneCardManager, GiftCardManager giftCardManager, CreditCardManager creditCardManager, TenderConstants tenderConstants, ValidateOrderManager validateOrderManager, Resources context, PaymentCombineManager paymentCombineManager, android.content.res.Resources resources, CreditsManager creditsManager) {
        this.sceneCardManager = sceneCardManager;
        this.giftCardManager = giftCardManager;
        this.creditCardManager = creditCardManager;
        this.tenderConstants = tenderConstants;
        this.validateOrderManager = validateOrderManager;
        this.context = context;
        this.paymentCombineManager = paymentCombineManager;
        this.resources = resources;
        this.creditsManager = creditsManager;
        // Runs last, because it reads the managers and resources assigned above.
        onNewPaymentSession();
    }


    public MutableLiveData<ArrayList<PaymentAdapter.Groups>> getPaymentGroups() {
        if (paymentGroups == null) {
            paymentGroups = new MutableLiveData<>();
        }
        // Recomputes the groups on every call and posts them asynchronously, so observers get the
        // new list on the main thread rather than at once.
        paymentGroups.postValue(updatePaymentGroups());

        return paymentGroups;
    }

    private ArrayList<PaymentAdapter.Groups> updatePaymentGroups() {
        ArrayList<PaymentAdapter.Groups> groups = new ArrayList<>();
        // Scene card groups appear only when the store's tender list contains 27; otherwise the
        // list starts with the gift card group.
        if (validateOrderManager.getOrder().getOrderSetup().getStore().getTenders().contains(27)) {
            // scene card enabled
            if (sceneCardManager.hasSceneCard()) {
                groups.add(PaymentAdapter.Groups.GROUP_SCENE_CARD_STATUS);

                // Both tests are strict: 1500 points with a 12.00 balance adds the use group, but
                // exactly 1000 points or a 10.00 balance does not.
                boolean minimumScene = sceneCardManager.getSceneCardPointsInt() > 1000;
                boolean minimumOrder = getRemainingBalance() > 10;
                if (minimumScene && minimumOrder) {
                    groups.add(PaymentAdapter.Groups.GROUP_USE_SCENE_CARD);
                }
            } else {
                //there is not scenecard on file
                groups.add(PaymentAdapter.Groups.GROUP_ADD_SCENE_CARD);
            }
        }

        giftCardManager.hasGiftCard();
        // The last three groups are always added in this order, after any scene card groups.
        groups.add(PaymentAdapter.Groups.GROUP_GIFT_CARDS);

        groups.add(PaymentAdapter.Groups.GROUP_SELECT_PAYMENT);

        groups.add(PaymentAdapter.Groups.GROUP_TOTALS_ITEM);

        return groups;
    }

    public GiftCard getGiftCard(int index) {
        return giftCardManager.getGiftCard(index);
    }

    public int getGiftCardCount() {
        return giftCardManager.getGiftCards().size();
    }

    public ArrayList<UITender> getSelectPaymentChildren() {
        refreshSelectPaymentChildren();
        return uiTenders;
    }

    public void refreshSelectPaymentChildren() {
        uiTenders.clear();
        // Saved cards come first, so selectDefaultTender and selectNewestCreditCard see the same
        // order as the screen.
        ArrayList<UITender> creditCardNumbers = getCreditCards();

        uiTenders.addAll(creditCardNumbers);

        if (validateOrderManager.getOrder().getOrderSetup().getStore().supportsCreditCard()) {
            //This store supports new credit cards
            getNewCreditCards(uiTenders);
        }

        // Non-credit tenders always go last, after the add-card row if the store supports new
        // cards.
        getNonCreditPayment(uiTenders);
    }

    private void getNewCreditCards(ArrayList<UITender> uiTenders) {
        uiTenders.add(new UITender(context.getString(R.string.credit_card), PaymentAction.ADD_CC, -22));
    }

    private void getNonCreditPayment(ArrayList<UITender> uiTenders) {
        for (Tender tender : creditCardManager.getNonCreditCardsForOrder()) {
            // Each non-credit tender becomes an inline-input row, which UITender marks as a meal
            // card.
            uiTenders.add(new UITender(context.getString(tender.getTenderNameStringRes()), PaymentAction.INLINE_INPUT, tender.getTenderID()));
        }
    }

    private ArrayList<UITender> getCreditCards() {
        ArrayList<UITender> creditCardNumbers = new ArrayList<>();

        // Each saved card becomes a SELECT row showing its masked number, with the logo looked up
        // by the card's tender id and the card attached for building the payment.
        for (CreditCard cc : creditCardManager.getCreditCardsForOrder()) {

            String displayVal = cc.getMaskedCardNumber();

            int tenderID = cc.getTenderId();
            int icon = tenderConstants.getConstantTender(tenderID).getCardLogo();

            creditCardNumbers.add(new UITender(displayVal, cc.getTenderId(), icon, cc));
        }
        return creditCardNumbers;
    }

    public String getItemTotalValue() {
        Order order = validateOrderManager.getOrder();

        if (order == null) {
            // With no order this gives an empty string, while getOrderTotalNum gives 0 in the same
            // case.
            return "";
        }

        return formatNoPlus(order.getFinalSubtotal());
    }

    private String formatNoPlus(double value) {
        return Constants.getPriceNumberFormatNoPlus().format(value);
    }

    public String getTaxValue() {
        return formatNoPlus(validateOrderManager.getOrder().getTaxAmount(true));

    }

    public String getOrderTotalValue() {
        return formatNoPlus(getOrderTotalNum());
    }

    private double getOrderTotalNum() {
        Order order = validateOrderManager.getOrder();

        if (order == null) {
            return 0;
        }

        return order.calculateVmaxOrderTotal();
    }

    public String getBalanceValue() {
        return formatNoPlus(getBalanceNum());
    }

    private double getBalanceNum() {
        return getRemainingBalance();
    }

    public boolean hasBalanceValue() {
        return getBalanceNum() > 0;
    }

    /**
     * Example: a 25.00 order total with 10.00 in gift card payments leaves 15.00; the result can
     * reach zero or drop below it, and callers test > 0 or <= 0.
     */
    private double getRemainingBalance() {
        double credit = this.paymentCombineManager.getTotalAuxPayments();
        return getOrderTotalNum() - credit;
    }

    public boolean isSelectedTender(UITender tender) {
        return this.selectedTender != null && this.selectedTender.equals(tender);
    }

    public MutableLiveData<Boolean> getSubmitStatus() {
        if (subitStatus == null) {
            subitStatus = new MutableLiveData<>();
        }

        return subitStatus;
    }

    public ArrayList<Payment> getPayments() {
        Optional<Payment> paymentOp = getPrimaryPayment();
        return paymentCombineManager.getPayment(paymentOp);
    }

    private Optional<Payment> getPrimaryPayment() {
        // With nothing left to pay, or no tender chosen, only the auxiliary payments are returned.
        if (getRemainingBalance() <= 0 || this.selectedTender == null) {
            return Optional.empty();
        }

        // Inline rows pay with the typed number; every other row passes its attached CreditCard,
        // and either way the amount is the whole remaining balance.
        return this.selectedTender.getAction() == PaymentAction.INLINE_INPUT ? //meal cards
                Optional.of(new Payment(tempCardNumber, getPaymentAmount(),
                        this.selectedTender.getTenderId())) :
                Optional.of(new Payment(this.selectedTender.getCreditCard(),
                        getPaymentAmount(), this.selectedTender.getTenderId()));
    }

    private double getPaymentAmount() {
        return getRemainingBalance();
    }

    /**
     * With no tender, or with the add-card row, this holds only when the balance rounds to 0
     * cents. Inline input needs at least two typed characters. Any other row is
     * valid.
     */
    public boolean isPaymentValid() {
        if (this.selectedTender == null) {
            return isBalanceCovered();
        } else if (this.selectedTender.getAction() == PaymentAction.INLINE_INPUT) {
            return tempCardNumber.length() > 1;
        } else if (this.selectedTender.getAction() == PaymentAction.ADD_CC) {
            return isBalanceCovered();
        }

        // Saved-card SELECT rows end here and are always valid.
        return true;
    }

    private boolean isBalanceCovered() {
        // Compares in whole cents: a 0.004 balance rounds to 0 and counts as covered, while 0.006
        // rounds to 1 and does not.
        return Math.round(getRemainingBalance() * 100) == 0;
    }

    public UITender getSelectedPayment() {
        return selectedTender;
    }

    /**
     * The typed number is cleared before validity is posted, so the new selection starts with no
     * number.
     */
    public void setSelectedPayment(UITender selectedPayment) {
        this.selectedTender = selectedPayment;

        this.tempCardNumber = "";

        // Goes through getSubmitStatus so the LiveData exists even on the first selection made
        // during construction.
        getSubmitStatus().postValue(isPaymentValid());
    }

    public String getTempCardNumber() {
        return tempCardNumber;
    }

    public void setTempCardNumber(String cc) {
        Logger.debug("temp card set");
        this.tempCardNumber = cc;
        // Re-checks on each change: with an inline row selected, "A" posts false and "AB" posts
        // true.
        getSubmitStatus().postValue(isPaymentValid());
    }

    public List<Integer> getScenePaymentAmounts() {
        // The scene card options are based on the order total as adjusted by
        // paymentCombineManager, not on getRemainingBalance.
        double itemsBalance = this.paymentCombineManager.getNonSceneBalance(getOrderTotalNum());
        return this.sceneCardManager.getPaymentAmountOptions(itemsBalance);
    }

    public void onNewPaymentSession() {
        refreshSelectPaymentChildren();
        // The combine manager is reset before the default selection, so the validity posted by
        // setSelectedPayment uses the reset balance.
        paymentCombineManager.onNewPaymentSession();
        ArrayList<UITender> creditCards = getCreditCards();
        selectDefaultTender(creditCards);
    }

    private void selectDefaultTender(ArrayList<UITender> creditCards) {
        if (creditCards.size() > 0) {
            // The first saved card wins when one exists.
            setSelectedPayment(creditCards.get(0));
            return;
        }

        //we might not have credit cards on file, so select whatever PaymentAction.Select they have
        for (UITender tender : getSelectPaymentChildren()) {
            if (tender.getAction() == PaymentAction.SELECT) {
                setSelectedPayment(tender);
                return;
            }
        }
    }

    public String getBalanceLabel() {
        UITender selectedTender = getSelectedPayment();
        // Gives a label only when a non-add-card row is selected and isPaymentValid holds;
        // otherwise it returns null.
        if (orderTotalCovered(selectedTender)) {
            Tender tender = tenderConstants.getConstantTender(selectedTender.getTenderId());
            // Joins the tender's name and the payment string with one space, both read from
            // resources.
            return resources.getString(tender.getTenderNameStringRes()) + " " + resources.getString(R.string.payment);
        }
        return null;
    }

    private boolean orderTotalCovered(UITender selectedTender) {
        return selectedTender != null && selectedTender.getAction() != PaymentAction.ADD_CC && isPaymentValid();
    }

    public void addGiftCardPayment(GiftCard giftCard) {
        //manage what happens when order total is less than added total
        double amountLeftToCover = getRemainingBalance();
        // The remaining balance is passed as the amount to cover, and nothing is added when the
        // balance is already zero or negative.
        if (amountLeftToCover > 0) {
            paymentCombineManager.addGiftCardPayment(giftCard, amountLeftToCover);
            notifyDataSetChanged();
        }

        // Only enables submit here and never posts false, so an uncovered balance leaves the
        // earlier status in place.
        if (isBalanceCovered()) {
            getSubmitStatus().postValue(true);
        }
    }

    public void removeGiftCardPayment(GiftCard giftCard) {
        paymentCombineManager.removeGiftCard(giftCard);
        // Submit status is not posted again here, so it keeps its last value until the selection
        // or typed number changes.
        notifyDataSetChanged();
    }

    public MutableLiveData<Void> getDatasetChanged() {
        if (notify == null) {
            notify = new MutableLiveData<>();
        }
        return notify;
    }

    public void notifyDataSetChanged() {
        // Precondition: getDatasetChanged must have created notify, or this dereferences null.
        notify.postValue(null);
    }

    public void selectNewestCreditCard() {
        ArrayList<UITender> creditCards = getCreditCards();
        if (creditCards.isEmpty()) {
            return;
        }

        // The last entry of getCreditCards is taken as the newest; with no saved cards nothing
        // changes.
        setSelectedPayment(creditCards.get(creditCards.size() - 1));
    }

    public boolean hasTipValue() {
        return getTipAmount() > 0;
    }

    public double getTipAmount() {
        return this.validateOrderManager.getOrder().getTipAmount();
    }

    public void setTipByPercent(int tipPercentage) {
        Order order = this.validateOrderManager.getOrder();
        double cartSubTotalBeforeMisc = order.cartSubtotalBeforeMisc();
        // The integer percentage is multiplied with a double, so no integer division occurs: a
        // 40.00 subtotal at 15 percent gives 6.00.
        order.setTipAmount(cartSubTotalBeforeMisc * tipPercentage / 100);

        // Observers must refresh the totals, because the tip changes the order total and so the
        // balance.
        notifyDataSetChanged();
    }

    public void setTipByAmount(double tipAmount) {
        Order order = this.validateOrderManager.getOrder();
        order.setTipAmount(tipAmount);

        notifyDataSetChanged();
    }

    public boolean hasCredits() {
        return creditsManager.hasCredits();
    }

    public double getCreditAmount() {
        Order order = this.validateOrderManager.getOrder();
        return order.getCreditAmount();
    }

    public boolean hasAppliedCredits() {
        Order order = this.validateOrderManager.getOrder();
        if (order == null) {
            // With no order there are no credits; otherwise any positive credit amount counts.
            return false;
        }

        return this.validateOrderManager.getOrder().getCreditAmount() > 0;
    }

    public boolean hasDiscounts() {
        // Any non-zero sum counts, so coupons with negative prices, such as -2.00 and -3.00
        // summing to -5.00, also report discounts.
        return getDiscountAmount() != 0;
    }

    public double getDiscountAmount() {
        Order order = this.validateOrderManager.getOrder();
        double amount = 0;
        for (OrderItem orderItem : order.getCouponList()) {
            // Each coupon prices itself against the whole order, and the results are added up.
            amount += orderItem.getCoupon().getPrice(order);
        }
        return amount;
    }
}
