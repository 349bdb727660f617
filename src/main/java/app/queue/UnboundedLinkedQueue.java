/*
 * Unbounded queue built as a singly linked chain of nodes headed by a value-less sentinel. offer
 * appends by atomically swapping in a new producer node and then linking the old one to it. poll
 * steps the consumer node forward one link and takes that node's value, so the node just consumed
 * becomes the new sentinel. The queue is empty when both ends point at the same node.
 */
package app.queue;

import Pg.e_2;

import java.util.concurrent.atomic.AtomicReference;

import app.strings.TextDecoder;

public final class UnboundedLinkedQueue implements e_2 {
    private final AtomicReference consumerNode = new AtomicReference();
    private final AtomicReference producerNode = new AtomicReference();

    /**
     * Both ends start on one empty node, so the first offer links from it.
     */
    public UnboundedLinkedQueue() {
        QueueNode queueNode = new QueueNode();
        setConsumerNode(queueNode);
        swapProducerNode(queueNode);
    }

    QueueNode getConsumerNode() {
        return (QueueNode) this.consumerNode.get();
    }

    QueueNode getConsumerNodeSnapshot() {
        return (QueueNode) this.consumerNode.get();
    }

    QueueNode getProducerNode() {
        return (QueueNode) this.producerNode.get();
    }

    @Override
    public void clear() {
        // Stops once a poll returns null, or once the queue reads empty after a poll that did
        // return an element.
        while (poll() != null) {
            if (isEmpty()) {
                return;
            }
        }
    }

    void setConsumerNode(QueueNode queueNode) {
        this.consumerNode.lazySet(queueNode);
    }

    QueueNode swapProducerNode(QueueNode queueNode) {
        return (QueueNode) this.producerNode.getAndSet(queueNode);
    }

    @Override
    public boolean isEmpty() {
        return getConsumerNodeSnapshot() == getProducerNode();
    }

    @Override
    public boolean offer(Object value) {
        if (value == null) {
            throw new NullPointerException(TextDecoder.decode("j5Tc"));
        }
        QueueNode queueNode = new QueueNode(value);
        // getAndSet gives each concurrent offer its own predecessor, but the link is written
        // afterwards, so for a moment the producer node is ahead of the linked chain.
        swapProducerNode(queueNode).setNext(queueNode);
        return true;
    }

    @Override
    public Object poll() {
        QueueNode queueNodeConsumerNode = getConsumerNode();
        QueueNode queueNodeNext = queueNodeConsumerNode.getNext();
        if (queueNodeNext != null) {
            Object objConsumeValue = queueNodeNext.consumeValue();
            setConsumerNode(queueNodeNext);
            return objConsumeValue;
        }
        // There is no link, and the consumer node is still the producer node, so nothing has been
        // offered.
        if (queueNodeConsumerNode == getProducerNode()) {
            return null;
        }
        // A producer has swapped in a new node but not linked it yet; wait for the link.
        while (true) {
            QueueNode next2 = queueNodeConsumerNode.getNext();
            if (next2 != null) {
                Object objConsumeValue2 = next2.consumeValue();
                setConsumerNode(next2);
                return objConsumeValue2;
            }
        }
    }

    static final class QueueNode extends AtomicReference {
        private Object value;

        QueueNode() {
        }

        /**
         * Clears the value as it is taken, so the node left behind as the sentinel holds no
         * reference to it.
         */
        public Object consumeValue() {
            Object value = getValue();
            setValue(null);
            return value;
        }

        public Object getValue() {
            return this.value;
        }

        public QueueNode getNext() {
            return (QueueNode) get();
        }

        public void setNext(QueueNode queueNode) {
            lazySet(queueNode);
        }

        public void setValue(Object obj) {
            this.value = obj;
        }

        QueueNode(Object obj) {
            setValue(obj);
        }
    }
}
