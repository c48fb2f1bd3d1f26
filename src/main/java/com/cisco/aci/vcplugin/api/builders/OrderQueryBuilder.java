/*
 * Builds the order-by fragment of an APIC query for one class. It sorts on name ascending unless
 * withProperty or withOrderDirection change that, and both setters return the builder for
 * chaining.
 */
package com.cisco.aci.vcplugin.api.builders;

public class OrderQueryBuilder {

    public enum OrderDirection {
        ASC,
        DESC
    }

    private static final String APIC_ORDER_BY_ID = "order-by";

    private String _className;
    private String _property = "name";
    private OrderDirection _orderDirection = OrderDirection.ASC;

    public OrderQueryBuilder(String className) {
        this._className = className;
    }

    public OrderQueryBuilder withProperty(String property) {
        this._property = property;
        return this;
    }

    public OrderQueryBuilder withOrderDirection(OrderDirection orderDirection) {
        this._orderDirection = orderDirection;
        return this;
    }

    public String generateQueryString() {
        String orderDirection = _orderDirection.name().toLowerCase();
        // For class fvTenant with defaults this yields "&order-by=fvTenant.name|asc"; the leading
        // & lets ManagedObjectQueryBuilder append it to its include string.
        return String.format("&%s=%s.%s|%s", APIC_ORDER_BY_ID, _className, _property, orderDirection);
    }
}
