// Stands in for the app's backend server (not available here): the home list of goods orders on
// offer, driver authentication requests and feedback. Shippers offer goods from Java with
// postGoods, which also records the provinces and cities the home list filters by.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StartRoutes {

    private StartRoutes() {
    }

    /** The fields an auth request must fill besides the car categories. */
    private static final String[] AUTH_FIELDS = {"name", "id_card", "car_number", "carrier_insurance_no",
            "license_front", "license_back", "driving_main", "driving_sub", "carrier_insurance_image",
            "cargo_insurance_main", "cargo_insurance_sub", "traffic_insurance_image"};

    /** One feedback a driver sent. */
    public static final class Feedback {
        public final int driverId;
        public final String content;

        Feedback(int driverId, String content) {
            this.driverId = driverId;
            this.content = content;
        }
    }

    /** This area's state in BackendState, dropped by its reset(). */
    static final class Store {
        /** {depart province, depart city, dest province, dest city} by order id. */
        final Map<Integer, String[]> places = new HashMap<>();
        /** The last auth request of each driver. */
        final Map<Integer, Map<String, String>> authRequests = new HashMap<>();
        final List<Feedback> feedbacks = new ArrayList<>();
    }

    private static Store store() {
        return BackendState.get().area(Store.class, Store::new);
    }

    // ---- the shippers' side and what tests read ----

    /** Offers goods from one city to another; see OrderRoutes.postOrder. */
    public static OrderRoutes.Order postGoods(OrderRoutes.Address from, String fromProvince, String fromCity,
                                              OrderRoutes.Address to, String toProvince, String toCity,
                                              String startTime, String carName, String payMoney) {
        OrderRoutes.Order order = OrderRoutes.postOrder(from, to, startTime, carName, payMoney);
        synchronized (BackendState.class) {
            store().places.put(order.id, new String[]{fromProvince, fromCity, toProvince, toCity});
        }
        return order;
    }

    /** Every feedback received, oldest first. */
    public static List<Feedback> feedbacks() {
        synchronized (BackendState.class) {
            return new ArrayList<>(store().feedbacks);
        }
    }

    /** The driver's last auth request, or null. */
    public static Map<String, String> authRequest(int driverId) {
        synchronized (BackendState.class) {
            return store().authRequests.get(driverId);
        }
    }

    // ---- the drivers' API ----

    static void install(BackendServer server) {
        // Open to anyone: the home list shows before signing in.
        server.route("api/order/goods_list", call -> {
            String[] wanted = {call.param("depart_province"), call.param("depart_city"),
                    call.param("dest_province"), call.param("dest_city")};
            List<OrderRoutes.Order> rows = new ArrayList<>();
            for (OrderRoutes.Order order : OrderRoutes.openOrders()) {
                if (inPlaces(store().places.get(order.id), wanted)) {
                    rows.add(order);
                }
            }
            // openOrders is newest first, which is the order for "createtime".
            String sort = call.param("sort");
            if ("price".equals(sort)) {
                rows.sort(Comparator.comparing((OrderRoutes.Order o) -> new BigDecimal(o.payMoney)).reversed());
            } else if ("start_time".equals(sort)) {
                rows.sort(Comparator.comparing((OrderRoutes.Order o) -> o.startTime));
            }
            List<Map<String, Object>> json = new ArrayList<>();
            for (OrderRoutes.Order order : rows) {
                json.add(OrderRoutes.toJson(order));
            }
            return ok(page(json, call));
        });
        server.routeSignedIn("api/driver/auth", (call, driver) -> {
            if (driver.auth == 2) {
                return fail("认证审核中");
            }
            if (driver.auth == 1) {
                return fail("已认证");
            }
            for (String field : AUTH_FIELDS) {
                if (call.param(field).isEmpty()) {
                    return fail("参数错误：" + field);
                }
            }
            for (Map<String, Object> category : BackendState.get().carCategories) {
                if (!hasItem(category, call.param((String) category.get("value")))) {
                    return fail("请选择" + category.get("name"));
                }
            }
            store().authRequests.put(driver.id, new HashMap<>(call.params));
            driver.auth = 2;
            return ok("提交成功，请等待审核", null);
        });
        server.routeSignedIn("api/common/feedback", (call, driver) -> {
            String content = call.param("content").trim();
            if (content.isEmpty()) {
                return fail("请输入反馈内容");
            }
            store().feedbacks.add(new Feedback(driver.id, content));
            return ok("感谢您的反馈", null);
        });
    }

    /** True when each non-empty wanted part equals the order's; an order without places matches only no filter. */
    private static boolean inPlaces(String[] places, String[] wanted) {
        for (int i = 0; i < wanted.length; i++) {
            if (!wanted[i].isEmpty() && (places == null || !wanted[i].equals(places[i]))) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static boolean hasItem(Map<String, Object> category, String id) {
        for (Map<String, Object> item : (List<Map<String, Object>>) category.get("item")) {
            if (item.get("id").equals(id)) {
                return true;
            }
        }
        return false;
    }
}
