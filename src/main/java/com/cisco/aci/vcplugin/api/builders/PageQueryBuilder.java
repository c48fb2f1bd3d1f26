/*
 * Holds a page number and page size and renders them as the page and page-size parameters of an
 * APIC query.
 */
package com.cisco.aci.vcplugin.api.builders;

public class PageQueryBuilder {

    private static final String APIC_PAGE_NUMBER_ID = "page";
    private static final String APIC_PAGE_SIZE_ID = "page-size";

    private int _pageNumber;
    private int _pageSize;

    public PageQueryBuilder(int pageNumber, int pageSize) {
        this._pageNumber = pageNumber;
        this._pageSize = pageSize;
    }

    public String generateQueryString() {
        // -1 means no paging, so nothing is added and the size is ignored; (3, 25) gives
        // "&page=3&page-size=25".
        if (_pageNumber == -1)
            return "";
        return String.format("&%s=%d&%s=%d", APIC_PAGE_NUMBER_ID, _pageNumber, APIC_PAGE_SIZE_ID, _pageSize);
    }

    public int getPageNumber() {
        return _pageNumber;
    }

    public int getPageSize() {
        return _pageSize;
    }
}
