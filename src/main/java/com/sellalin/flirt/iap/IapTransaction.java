/*
 * Immutable holder: the constructor copies its five arguments into public final fields without
 * checks, so any of them may be null.
 */
package com.sellalin.flirt.iap;

/**
 * One in-app purchase transaction as the server reports it.
 */
public final class IapTransaction
{
    public final PurchaseState purchaseState;
    public final String notificationId;
    public final String productId;
    public final String orderId;
    /**
     * Boxed Long, so unlike a long it may be null.
     */
    public final Long purchaseTime;

    public IapTransaction(PurchaseState purchaseState, String notificationId, String productId, String orderId, Long purchaseTime)
    {
        this.purchaseState = purchaseState;
        this.notificationId = notificationId;
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
    }
}
