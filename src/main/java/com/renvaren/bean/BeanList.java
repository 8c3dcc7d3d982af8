package com.renvaren.bean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A data object that encapsulates lists of ReflectiveBean objects and provides various functional
 * methods for getting, adding and removing.
 * Its string representation is a bracketed, comma-separated list of its items.
 */
public class BeanList<T extends ReflectiveBean> implements Collection<T>{
    /**
     * Package-visible backing list; getItems returns it directly, so callers mutate this
     * collection itself.
     */
    ArrayList<T> items = new ArrayList<T>();

    @Override
    public boolean add(T object) {
        // A wrong element type added through a raw reference is not rejected here and surfaces
        // only when an item is later used as T.
        return this.addItem(object);
    }

    public ArrayList<T> getItems() {
        return items;
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public boolean contains(Object object) {
        return items.contains(object);
    }

    @Override
    public boolean containsAll(Collection collection) {
        return items.containsAll(collection);
    }

    @Override
    public boolean isEmpty() {
        return items.size() == 0;
    }

    public boolean addItem(T item) {
        return items.add(item);
    }

    public void addItemAt(int index, T item) {
        items.add(index, item);
    }

    @Override
    public boolean addAll(Collection objects) {
        // Elements are added without any type check against T.
        return items.addAll(objects);
    }

    public T getItem(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public
    @android.support.annotation.NonNull
    Object[] toArray() {
        return items.toArray();
    }

    @Override
    public
    @android.support.annotation.NonNull
    Object[] toArray(Object[] array) {
        return items.toArray(array);
    }

    public boolean removeItem(T item) {
        return items.remove(item);
    }

    public void removeItemAt(int index) {
        items.remove(index);
    }

    public T takeItemAt(int index) {
        return items.remove(index);
    }

    public boolean discardItem(T item) {
        return items.remove(item);
    }

    @Override
    public boolean remove(Object object) {
        return items.remove(object);
    }

    @Override
    public boolean removeAll(Collection collection)  {
        return items.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection collection) {
        return items.retainAll(collection);
    }

    /**
     * Each item goes through its own toString; with items A and B the result is "[A,B]", and empty
     * gives "[]".
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("[");

        for (int i = 0; i < items.size(); i++) {
            buffer.append(items.get(i).toString()).append(",");
        }

        // Drops the trailing comma; length 1 means only "[" is present, so nothing is removed.
        if (buffer.length() > 1) {
            buffer.deleteCharAt(buffer.length() - 1);
        }

        return buffer.append("]").toString();
    }

    /**
     * Get an iterator for this bean list.
     *
     * @see BeanListIterator
     *
     * @return a {@link com.renvaren.bean.BeanList.BeanListIterator}
     */
    @Override
    public Iterator<T> iterator() {
        return new BeanListIterator();
    }

    /**
     * An iterator implementation that iterates over a bean list's items.
     * This works just like the java default Iterator interface, but has an extra method {@link #nextItem()}
     * that is type-safe.
     */
    private class BeanListIterator implements Iterator<T> {

        /**
         * Index of the element most recently returned by next, or -1 before the first call.
         */
        int cursor = -1;

        /**
         * Index of element returned by most recent call to next or
         * remove, or -1 if this iterator does not yet have one.
         */
        int lastReturned = -1;

        /**
         * The list size this iterator expects; a different size means concurrent modification.
         */
        int expectedSize = BeanList.this.size();

        @Override
        public boolean hasNext() {
            // cursor points at the last returned index, so the next one is cursor + 1; with 3
            // items and cursor 2, iteration ends.
            return cursor + 1 < size();
        }

        @Override
        public T next() {
            return nextItem();
        }

        /**
         * Get the next item from this list as the generic type T.
         *
         * @return the next item
         */
        public T nextItem() {
            // Change is detected by size only; a replacement that keeps the size is not caught.
            if (expectedSize != size())
                throw new ConcurrentModificationException();
            try {
                // Read before moving cursor, so a failed read leaves the iterator unchanged and
                // reports NoSuchElementException.
                T item = getItem(cursor + 1);
                lastReturned = ++cursor;
                return item;
            }
            catch (IndexOutOfBoundsException e) {
                throw new NoSuchElementException();
            }
        }


        @Override
        public void remove() {
            // remove is allowed once per next; lastReturned resets to -1 afterwards.
            if (lastReturned == -1)
                throw new IllegalStateException();
            if (expectedSize != size())
                throw new ConcurrentModificationException();

            try {

                // An index that no longer exists means the list shrank under the iterator,
                // reported as concurrent modification.
                takeItemAt(lastReturned);

            }
            catch (IndexOutOfBoundsException e) {
                throw new ConcurrentModificationException();
            }

            // Adopts the new size so this iterator's own removal is not treated as outside change.
            expectedSize = size();

            // Steps back so the element that shifted into the removed slot is returned next:
            // removing index 1 of [a,b,c] makes c index 1, and cursor 0 reaches it.
            if (cursor == lastReturned)
                cursor--;
            lastReturned = -1;

        }
    }
}
