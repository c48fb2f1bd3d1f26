package com.cisco.aci.vcplugin.api.builders;

import com.cisco.apic.ApicHandle;
import com.cisco.apic.ManagedObject;
import com.cisco.apic.util.ApicMoOperationException;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Fluent builder for APIC managed-object queries. Fields never set stay null and are passed as
 * null to ApicHandle.getManagedObjects.
 */
public class ManagedObjectQueryBuilder {

    private List<ManagedObject> _inMos;
    private String _moClassName;
    private Map _moParams;
    private String _queryTargetFilter;
    private String _queryTarget;
    private String _targetSubtreeClasses;
    private String _rspSubtree;
    private String _rspSubtreeClass;
    private String _rspSubtreeFilter;
    private String _rspSubtreeInclude;
    private OrderQueryBuilder _orderQb;
    private PageQueryBuilder _pageQb;

    public ManagedObjectQueryBuilder() {
    }

    public ManagedObjectQueryBuilder withInMos(List<ManagedObject> inMos) {
        _inMos = inMos;
        return this;
    }

    public ManagedObjectQueryBuilder withMoClassName(String moClassName) {
        _moClassName = moClassName;
        return this;
    }

    public ManagedObjectQueryBuilder withMoParams(Map moParams) {
        _moParams = moParams;
        return this;
    }

    public ManagedObjectQueryBuilder withQueryTargetFilter(String queryTargetFilter) {
        _queryTargetFilter = queryTargetFilter;
        return this;
    }

    /**
     * A null term is ignored and the first term is stored as is. A second wraps both, e.g. a + b
     * gives and(a,b), and later terms go before the last parenthesis: and(a,b) + c gives
     * and(a,b,c).
     */
    public ManagedObjectQueryBuilder addQueryTargetFilter(String additionalQueryTargetFilter) {
        if (additionalQueryTargetFilter == null)
            return this;
        if (_queryTargetFilter == null)
            return this.withQueryTargetFilter(additionalQueryTargetFilter);
        if (_queryTargetFilter.startsWith("and(")) {
            _queryTargetFilter = _queryTargetFilter.substring(0, _queryTargetFilter.length() - 1); // Remove ending paren
            _queryTargetFilter = _queryTargetFilter + "," + additionalQueryTargetFilter + ")";
        } else {
            _queryTargetFilter = "and(" + _queryTargetFilter + "," + additionalQueryTargetFilter + ")";
        }
        return this;
    }

    /**
     * Same rules as addQueryTargetFilter but with or(, e.g. or(a,b) + c gives or(a,b,c).
     */
    public ManagedObjectQueryBuilder addOptionalQueryTargetFilter(String additionalQueryTargetFilter) {
        if (additionalQueryTargetFilter == null)
            return this;
        if (_queryTargetFilter == null)
            return this.withQueryTargetFilter(additionalQueryTargetFilter);
        if (_queryTargetFilter.startsWith("or(")) {
            _queryTargetFilter = _queryTargetFilter.substring(0, _queryTargetFilter.length() - 1); // Remove ending paren
            _queryTargetFilter = _queryTargetFilter + "," + additionalQueryTargetFilter + ")";
        } else {
            _queryTargetFilter = "or(" + _queryTargetFilter + "," + additionalQueryTargetFilter + ")";
        }
        return this;
    }

    public ManagedObjectQueryBuilder withQueryTarget(String queryTarget) {
        _queryTarget = queryTarget;
        return this;
    }

    public ManagedObjectQueryBuilder withTargetSubtreeClasses(String targetSubtreeClasses) {
        _targetSubtreeClasses = targetSubtreeClasses;
        return this;
    }

    public ManagedObjectQueryBuilder withRspSubtree(String rspSubtree) {
        _rspSubtree = rspSubtree;
        return this;
    }

    public ManagedObjectQueryBuilder withRspSubtreeClass(String rspSubtreeClass) {
        _rspSubtreeClass = rspSubtreeClass;
        return this;
    }

    public ManagedObjectQueryBuilder withRspSubtreeFilter(String rspSubtreeFilter) {
        _rspSubtreeFilter = rspSubtreeFilter;
        return this;
    }

    public ManagedObjectQueryBuilder withRspSubtreeInclude(String rspSubtreeInclude) {
        _rspSubtreeInclude = rspSubtreeInclude;
        return this;
    }

    public ManagedObjectQueryBuilder withOrderQuery(OrderQueryBuilder oqb) {
        _orderQb = oqb;
        return this;
    }

    public ManagedObjectQueryBuilder withPagination(PageQueryBuilder pqb) {
        _pageQb = pqb;
        return this;
    }

    public String getRspSubtreeInclude() {
        return this._rspSubtreeInclude;
    }

    public String getQueryTargetFilter() {
        return this._queryTargetFilter;
    }

    /**
     * This mutates the builder. The order suffix and then the page suffix are appended to the
     * rsp-subtree-include value on every call. For example, "health,fault-count" becomes
     * "health,fault-count&order-by=fvTenant.name|asc&page=0&page-size=10".
     */
    public List<ManagedObject> getManagedObjectsFromBuilder(ApicHandle handle) throws ApicMoOperationException {
        if (Optional.ofNullable(_orderQb).isPresent())
            _rspSubtreeInclude = Optional.ofNullable(_rspSubtreeInclude).orElse("") + _orderQb.generateQueryString();

        if (Optional.ofNullable(_pageQb).isPresent())
            _rspSubtreeInclude = Optional.ofNullable(_rspSubtreeInclude).orElse("") + _pageQb.generateQueryString();

        List<ManagedObject> mos = handle.getManagedObjects(_inMos, _moClassName, _moParams, _queryTargetFilter, _queryTarget, _targetSubtreeClasses, _rspSubtree, _rspSubtreeClass, _rspSubtreeFilter, _rspSubtreeInclude);
        // A null result from the handle becomes an empty list, so callers can iterate without a
        // null check.
        if (mos == null)
            return Collections.emptyList();
        return mos;
    }

    /**
     * Helper method to create a wildcard filter string.
     * @param className Name of class to apply the filter to.
     * @param property Property to apply the filter to.
     * @param propValue Wildcard search value.
     * @return The string for the wildcard filter, e.g., "wcard(fvTenant.name, "common")".
     */
    public static String createWildcardFilter(String className, String property, String propValue) {
        return String.format("wcard(%s.%s, \"%s\")", className, property, escapeFilterValue(propValue));
    }

    /**
     * Helper method to create an equals filter string.
     * @param className Name of class to apply the filter to.
     * @param property Property to apply the filter to.
     * @param propValue Value to filter on.
     * @return The string for the equals filter, e.g., "eq(fvTenant.name, "common")".
     */
    public static String createEqFilter(String className, String property, String propValue) {
        return String.format("eq(%s.%s, \"%s\")", className, property, escapeFilterValue(propValue));
    }

    /**
     * Backslashes are escaped before quotes. Otherwise the backslash added for a quote would be
     * doubled. For example, a"b\c becomes a\"b\\c.
     */
    private static String escapeFilterValue(String value) {
        if (value == null)
            return null;
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Helper method to get an <code>ManagedObjectQueryBuilder</code> for a class name and property value
     * @param className Name of class to query for.
     * @param propValue Filter query will be applied to the field "name".
     * @return An <code>ManagedObjectQueryBuilder</code> for the given parameters.
     */
    public static ManagedObjectQueryBuilder getMoqbForClass(String className, String propValue) {
        final String rspSubtreeInclude = "health,fault-count";

        // An empty propValue means no name filter. A null propValue throws NullPointerException at
        // isEmpty.
        String wcardFilter = propValue.isEmpty() ? null : createWildcardFilter(className, "name", propValue);
        ManagedObjectQueryBuilder moqb = new ManagedObjectQueryBuilder();
        moqb.withMoClassName(className)
                .withQueryTargetFilter(wcardFilter)
                .withRspSubtreeInclude(rspSubtreeInclude);
        return moqb;
    }

    /**
     * Helper method to get an <code>ManagedObjectQueryBuilder</code> for a class name and property value
     * @param className Name of class to query for.
     * @param inMos list of parent MOs. They will be associated to the new builder
     * @param propValue Filter query will be applied to the field "name".
     * @return An <code>ManagedObjectQueryBuilder</code> for the given parameters.
     */
    public static ManagedObjectQueryBuilder getMoqbForClass(String className, List<ManagedObject> inMos, String propValue) {
        final String rspSubtreeInclude = "health,fault-count";

        // Same rules as the overload above. An empty propValue means no filter, and propValue must
        // not be null.
        String wcardFilter = propValue.isEmpty() ? null : createWildcardFilter(className, "name", propValue);
        ManagedObjectQueryBuilder moqb = new ManagedObjectQueryBuilder();
        moqb.withMoClassName(className)
                .withQueryTargetFilter(wcardFilter)
                .withInMos(inMos)
                .withRspSubtreeInclude(rspSubtreeInclude);
        return moqb;
    }
}
