package com.lorrerel.stubs.server;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.Document2;
import com.lorrerel.profinanceapi.messages.InstrumentFilterFields;
import com.lorrerel.profinanceapi.messages2.DocumentList;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.messages2.ProductInfo;
import com.lorrerel.profinanceapi.messages2.ResponseInfo;
import com.lorrerel.profinanceapi.types.InstrumentKind;
import com.lorrerel.profinanceapi.types.RequestStatus;
import com.lorrerel.profinanceapi.types.SubscriptionAction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the stand-in trading server (see TradingServer): the market-data products of the data
 * file and the users' requests for them (SubscriptionManager in the app). A subscription or an
 * unsubscription is processing until the broker approves it, the product's "approvalSeconds"
 * later, unless the user cancels it first; a subscription to a product with documents is refused
 * when the request does not carry every one of them (the user did not accept them). Each change
 * goes to the app as the product's status (129) and is kept in the user's request history, which
 * the app asks for by time range (130).
 */
final class Products {
    private final TradingServer server;
    private final ServerData data;

    Products(TradingServer server) {
        this.server = server;
        this.data = server.data();
    }

    /** The products (125) and the user's standing with each (129), sent with the snapshot. */
    static List<MessageBase> snapshot(ServerData data, ServerData.User user) {
        List<MessageBase> out = new ArrayList<>();
        for (ServerData.Product product : data.products) {
            out.add(product(data, product));
        }
        for (ServerData.Product product : data.products) {
            ServerData.ProductState state = state(user, product.id);
            if (state.action >= 0) {
                out.add(status(product.id, state, 0, false));
            }
        }
        return out;
    }

    /** What the user holds from the data file: its subscribed products, approved at the start. */
    static ServerData.ProductState state(ServerData.User user, int productId) {
        return user.products.computeIfAbsent(productId, id -> {
            ServerData.ProductState state = new ServerData.ProductState();
            if (user.subscribedProducts.contains(id)) {
                state.action = SubscriptionAction.SUBSCRIBE.getKey();
                state.status = RequestStatus.APPROVED.getKey();
                state.comment = "";
            }
            return state;
        });
    }

    private static ProductInfo product(ServerData data, ServerData.Product product) {
        ProductInfo message = new ProductInfo();
        message.setField(FixField.FIELD_PRODUCT_ID, product.id);
        message.setField(FixField.FIELD_NAME, product.name);
        message.setField(FixField.FIELD_SYMBOL, product.group);
        message.setField(FixField.FIELD_DESCRIPTION, product.description);
        message.setField(FixField.FIELD_DATA_FEED_TYPE, product.feed);
        // the fee (the lowest and the highest price are the same) and the asset it is paid in
        ServerData.Asset asset = data.asset(product.currency);
        message.setField(FixField.FIELD_LOT_SIZE, asset != null ? (int) asset.id : 0);
        message.setField(FixField.FIELD_MIN_QUANTITY, product.monthlyFee);
        message.setField(FixField.FIELD_MAX_QUANTITY, product.monthlyFee);
        // listed, not one of the broker's default products (which the user can't change), locked as the data file says
        message.setField(FixField.FIELD_ACTIVE, true);
        message.setField(FixField.FIELD_VISIBLE, false);
        message.setField(FixField.FIELD_SETTLED, product.settled);
        // a product with documents is subscribed to through them (the app asks for them first)
        message.setField(FixField.FIELD_TRADABLE, !product.documents.isEmpty());
        List<Integer> ids = new ArrayList<>();
        for (ServerData.Instrument instrument : data.instruments) {
            if (product.instrumentTypes.contains(instrument.typeId)) {
                ids.add((int) instrument.id);
            }
        }
        InstrumentFilterFields definition = new InstrumentFilterFields();
        definition.setField(FixField.FIELD_INSTRUMENT_KIND, (byte) InstrumentKind.INSTRUMENT.getKey());
        definition.setField(FixField.FIELD_INSTRUMENT_IDS, ids.stream().mapToInt(Integer::intValue).toArray());
        definition.setField(FixField.FIELD_QUOTES_ENABLED, true);
        message.addChild(definition);
        return message;
    }

    /** A product's status as the app reads it (129): the request, its state, its time and the broker's comment. */
    private static ResponseInfo status(int productId, ServerData.ProductState state, int requestId, boolean end) {
        ResponseInfo message = new ResponseInfo();
        if (requestId != 0) {
            message.setRequestId(requestId);
        }
        message.setField(FixField.FIELD_PRODUCT_ID, productId);
        message.setField(FixField.FIELD_SUBSCRIPTION_ACTION, (byte) state.action);
        message.setField(FixField.FIELD_REQUEST_STATUS, (byte) state.status);
        if (state.time != 0) {
            message.setField(FixField.FIELD_EXPIRY, state.time);
        }
        message.setField(FixField.FIELD_COMMENT, state.comment);
        if (end) {
            message.setField(FixField.FIELD_RESPONCE_END, true);
        }
        return message;
    }

    /** The product's documents (126: the product id is also the request id), as 127. */
    MessageBase documents(MessageBase request) {
        int productId = ((Number) request.getFieldOrDefault(FixField.FIELD_PRODUCT_ID, -1)).intValue();
        DocumentList reply = new DocumentList();
        reply.setRequestId(request.getRequestId());
        ServerData.Product product = find(productId);
        if (product != null) {
            for (ServerData.Document document : product.documents) {
                Document2 item = new Document2();
                item.setDocumentId(document.id);
                item.setName(document.name);
                item.setDocumentContent(document.content);
                reply.addChild(item);
            }
        }
        return reply;
    }

    /** A subscribe, unsubscribe or cancel request (128) of the user's; the new status goes to all the user's sessions. */
    void request(ServerData.User user, MessageBase request) {
        int productId = ((Number) request.getFieldOrDefault(FixField.FIELD_PRODUCT_ID, -1)).intValue();
        int action = ((Number) request.getFieldOrDefault(FixField.FIELD_SUBSCRIPTION_ACTION, (byte) -1)).intValue();
        ServerData.Product product = find(productId);
        if (product == null) {
            return;
        }
        ServerData.ProductState state = state(user, productId);
        boolean pending;
        synchronized (state) {
            boolean processing = state.status == RequestStatus.PROCESSING.getKey();
            boolean subscribed = state.action == SubscriptionAction.SUBSCRIBE.getKey() && state.status == RequestStatus.APPROVED.getKey();
            if (action == SubscriptionAction.CANCEL.getKey()) {
                if (!processing) {
                    return;
                }
                // a cancelled unsubscription leaves the product subscribed
                boolean leaving = state.action == SubscriptionAction.UNSUBSCRIBE.getKey();
                change(state, SubscriptionAction.SUBSCRIBE.getKey(), (leaving ? RequestStatus.APPROVED : RequestStatus.CANCELED).getKey(),
                        leaving ? "" : "Cancelled by the user");
            } else if (action == SubscriptionAction.SUBSCRIBE.getKey()) {
                if (processing || subscribed) {
                    return;
                }
                if (!accepted(product, request)) {
                    change(state, action, RequestStatus.REJECTED.getKey(), "The product's documents were not accepted");
                } else {
                    change(state, action, RequestStatus.PROCESSING.getKey(), "");
                }
            } else if (action == SubscriptionAction.UNSUBSCRIBE.getKey()) {
                if (!subscribed) {
                    return;
                }
                change(state, action, RequestStatus.PROCESSING.getKey(), "");
            } else {
                return;
            }
            pending = state.status == RequestStatus.PROCESSING.getKey();
        }
        server.sendToUser(user, status(productId, state, request.getRequestId(), false));
        if (pending) {
            long since = state.time;
            server.schedule(() -> approve(user, productId, since), product.approvalSeconds * 1000);
        }
    }

    /** The broker approves the request made at that time if it is still processing. */
    private void approve(ServerData.User user, int productId, long since) {
        ServerData.ProductState state = state(user, productId);
        synchronized (state) {
            if (state.status != RequestStatus.PROCESSING.getKey() || state.time != since) {
                return;
            }
            change(state, state.action, RequestStatus.APPROVED.getKey(), "");
        }
        server.sendToUser(user, status(productId, state, 0, false));
    }

    /** The user's requests whose time lies in the range asked (130), each as 129 with the request's id, the last marked as the end. */
    List<MessageBase> history(ServerData.User user, MessageBase request) {
        long from = ((Number) request.getFieldOrDefault(FixField.FIELD_TIME, 0L)).longValue();
        long to = ((Number) request.getFieldOrDefault(FixField.FIELD_END_TIME, Long.MAX_VALUE)).longValue();
        List<MessageBase> out = new ArrayList<>();
        for (ServerData.Product product : data.products) {
            for (long[] entry : state(user, product.id).history) {
                if (entry[2] >= from && entry[2] <= to) {
                    ServerData.ProductState past = new ServerData.ProductState();
                    past.action = (int) entry[0];
                    past.status = (int) entry[1];
                    past.time = entry[2];
                    out.add(status(product.id, past, request.getRequestId(), false));
                }
            }
        }
        ServerData.ProductState none = new ServerData.ProductState();
        ResponseInfo end = out.isEmpty() ? status(-1, none, request.getRequestId(), true) : (ResponseInfo) out.get(out.size() - 1);
        end.setField(FixField.FIELD_RESPONCE_END, true);
        if (out.isEmpty()) {
            out.add(end);
        }
        return out;
    }

    private static void change(ServerData.ProductState state, int action, int status, String comment) {
        state.action = action;
        state.status = status;
        state.time = Math.max(System.currentTimeMillis(), state.time + 1);
        state.comment = comment;
        state.history.add(new long[]{action, status, state.time});
    }

    /** Whether the request carries each of the product's documents (the ones the user accepted). */
    private static boolean accepted(ServerData.Product product, MessageBase request) {
        Set<Integer> sent = new HashSet<>();
        List<Record> children = request.getChildren(92);
        if (children != null) {
            for (Record child : children) {
                sent.add(((Document2) child).getDocumentId());
            }
        }
        for (ServerData.Document document : product.documents) {
            if (!sent.contains(document.id)) {
                return false;
            }
        }
        return true;
    }

    private ServerData.Product find(int id) {
        for (ServerData.Product product : data.products) {
            if (product.id == id) {
                return product;
            }
        }
        return null;
    }
}
