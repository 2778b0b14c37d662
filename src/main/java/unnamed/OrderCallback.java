package unnamed;

/**
 * Told by OrderConfirmDialog when the user confirms the order.
 */
public interface OrderCallback {
    void onConfirm();
}
