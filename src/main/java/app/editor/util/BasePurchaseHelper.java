package app.editor.util;

import app.billing.BillingBase;

/**
 * Empty subclass; all behaviour comes from BillingBase.
 */
public class BasePurchaseHelper extends BillingBase {
}
