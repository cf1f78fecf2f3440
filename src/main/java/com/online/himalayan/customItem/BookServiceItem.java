/*
 * Holds one book row as five strings: id, name, quantity, and two values named check and review,
 * each null until its setter is called.
 */
package com.online.himalayan.customItem;

public class BookServiceItem {

    private String bookId;
    private String bookName;
    /**
     * Quantity is held as text, not as a number.
     */
    private String bookQty;
    private String checkValue;
    private String reviewValue;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookQty() {
        return bookQty;
    }

    public void setBookQty(String bookQty) {
        this.bookQty = bookQty;
    }

    public String getCheckValue() {
        return checkValue;
    }

    public void setCheckValue(String checkValue) {
        this.checkValue = checkValue;
    }

    public String getReviewValue() {
        return reviewValue;
    }

    public void setReviewValue(String reviewValue) {
        this.reviewValue = reviewValue;
    }
}
