package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * A payment transaction as the receipt screens (PaymentConfirmFragment, HackPaymentFragment) would
 * keep it; they only declare a list of it, so it has no members.
 */
public class TransactionModel {
}
