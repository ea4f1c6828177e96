/*
 * Fixed-capacity list stored as a ring: head and tail index into a backing list of capacity+1
 * slots, and get, set, add and remove map logical positions through wrapIndex. One slot is always
 * left free, so head == tail means empty rather than full.
 */
package org.lanvalix.siogislibrary;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

class CircularArrayList<E> extends AbstractList<E> implements RandomAccess {
  private final List<E> backing;
  private final int modulus;
  private int head = 0, tail = 0;

  public CircularArrayList(final int capacity) {
    modulus = capacity + 1;
    // Pre-filled with nulls so that backing.set works on every slot.
    backing = new ArrayList<E>(Collections.<E>nCopies(modulus, null));
  }

  public int getCapacity() {
    return modulus - 1;
  }

  private int wrapIndex(int index) {
    // Java's % keeps the sign of the dividend, so -1 with modulus 4 gives -1, which is moved to 3.
    int m = index % modulus;
    if (m < 0) {
      m += modulus;
    }
    return m;
  }

  private void shiftRight(final int fromInclusive, final int toExclusive) {
    assert toExclusive > fromInclusive;
    // Walks from the high end so each element is moved before its old slot is overwritten.
    for (int i = toExclusive - 1; i >= fromInclusive; i -= 1) {
      set(i + 1, get(i));
    }
  }

  public int size() {
    final int delta = tail - head;
    // Handles a tail that has wrapped past the end: modulus 4, head 3 and tail 1 give 4 + (1-3) =
    // 2 elements.
    final int size = tail < head ? modulus + delta : delta;
    return size;
  }

  public E get(int index) {
    if (index < 0 || index >= size()) {
      throw new IndexOutOfBoundsException();
    }
    return backing.get(wrapIndex(head + index));
  }

  public E set(int index, E element) {
    if (index < 0 || index >= size()) {
      throw new IndexOutOfBoundsException();
    }
    return backing.set(wrapIndex(head + index), element);
  }

  public void add(int index, E element) {
    int size = size();
    if (size == modulus - 1) {
      throw new IllegalStateException(
          "Cannot add element. CircularArrayList is filled to capacity."
      );
    }
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException();
    }

    // tail moves first so that size() already counts the new slot, which the index checks in set
    // and shiftRight rely on.
    tail = wrapIndex(tail + 1);
    if (index < size) {
      shiftRight(index, size);
    }
    set(index, element);
  }

  public E remove(int index) {
    final int size = size();
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException();
    }

    final E ret = get(index);

    // Elements before index move up one slot and cover the removed one; advancing head then drops
    // the old first slot.
    if (index > 0) {
      shiftRight(0, index);
    }
    head = wrapIndex(head + 1);

    return ret;
  }
}
