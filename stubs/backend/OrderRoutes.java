// Stands in for the app's backend server (not available here): transport orders and the drivers'
// locations. Shippers act from Java: postOrder offers an order (status 1), assign gives it to a
// driver (3 to load), complete is the shipper's receipt (5 arrived -> 6 done), which pays the
// driver the order's pay_money into the wallet balance. The assigned driver
// moves it 3 -> 4 in transit -> 5 arrived, may cancel it while at 3 (-1) and delete it at 6.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

import backend.BackendState.Driver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OrderRoutes {

    private OrderRoutes() {
    }

    /** One end of an order. */
    public static final class Address {
        public final String buildingName;
        public final String address;
        public final double lat;
        public final double lng;
        public final String name;
        public final String mobile;

        Address(String buildingName, String address, double lat, double lng, String name, String mobile) {
            this.buildingName = buildingName;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
            this.name = name;
            this.mobile = mobile;
        }
    }

    public static final class Order {
        public final int id;
        public final String orderNo;
        /** The shipper's own id of the order. */
        public final String oid;
        public final Address from;
        public final Address to;
        public final String startTime;
        public final String carName;
        public final String payMoney;
        public String require = "";
        public String remark = "";
        public int status = 1;
        /** 0 while no driver has it. */
        public int driverId;
        public boolean deleted;

        Order(int id, String orderNo, String oid, Address from, Address to, String startTime, String carName, String payMoney) {
            this.id = id;
            this.orderNo = orderNo;
            this.oid = oid;
            this.from = from;
            this.to = to;
            this.startTime = startTime;
            this.carName = carName;
            this.payMoney = payMoney;
        }
    }

    /** The order area's state in BackendState, dropped by its reset(). */
    static final class Store {
        final List<Order> orders = new ArrayList<>();
        final Map<Integer, double[]> locations = new HashMap<>();
        int nextId = 1;
    }

    private static Store store() {
        return BackendState.get().area(Store.class, Store::new);
    }

    // ---- the shippers' side ----

    public static Address address(String buildingName, String address, double lat, double lng, String name, String mobile) {
        return new Address(buildingName, address, lat, lng, name, mobile);
    }

    /** Offers a new order to drivers. */
    public static Order postOrder(Address from, Address to, String startTime, String carName, String payMoney) {
        synchronized (BackendState.class) {
            Store store = store();
            int id = store.nextId++;
            String orderNo = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", id);
            Order order = new Order(id, orderNo, String.valueOf(100000 + id), from, to, startTime, carName, payMoney);
            store.orders.add(order);
            return order;
        }
    }

    /** Gives an offered order to a driver: it waits to be loaded. */
    public static void assign(Order order, int driverId) {
        synchronized (BackendState.class) {
            if (order.status != 1) {
                throw new IllegalStateException("order " + order.orderNo + " is not on offer");
            }
            order.driverId = driverId;
            order.status = 3;
        }
    }

    /** The shipper confirms the goods arrived: the order is done and its driver is paid. */
    public static void complete(Order order) {
        synchronized (BackendState.class) {
            if (order.status != 5) {
                throw new IllegalStateException("order " + order.orderNo + " has not arrived");
            }
            order.status = 6;
            Driver driver = BackendState.get().drivers.get(order.driverId);
            BigDecimal pay = new BigDecimal(order.payMoney);
            driver.money = driver.money.add(pay);
            BackendState.get().addDetail(driver, "运费收入 " + order.orderNo, pay, 1, "1");
        }
    }

    /** The pay_money of the driver's orders to load, in transit or arrived. */
    static BigDecimal unfinishedMoney(int driverId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order order : store().orders) {
            if (order.driverId == driverId && order.status >= 3 && order.status <= 5) {
                sum = sum.add(new BigDecimal(order.payMoney));
            }
        }
        return sum;
    }

    /** The orders on offer, newest first. */
    public static List<Order> openOrders() {
        synchronized (BackendState.class) {
            List<Order> open = new ArrayList<>();
            for (Order order : store().orders) {
                if (order.status == 1) {
                    open.add(0, order);
                }
            }
            return open;
        }
    }

    /** The driver's last uploaded location {lat, lng}, or null. */
    public static double[] driverLocation(int driverId) {
        synchronized (BackendState.class) {
            return store().locations.get(driverId);
        }
    }

    /** An order as the API shows it. */
    public static Map<String, Object> toJson(Order order) {
        return map("id", order.id, "order_no", order.orderNo, "oid", order.oid,
                "status", order.status, "status_text", statusText(order.status),
                "start_time", order.startTime, "distance", distance(order.from, order.to),
                "car_name", order.carName, "require", order.require, "remark", order.remark,
                "pay_money", order.payMoney,
                "first_address_info", addressJson(order.from), "last_address_info", addressJson(order.to));
    }

    // ---- the drivers' API ----

    static void install(BackendServer server) {
        server.routeSignedIn("api/order/lists", (call, driver) -> {
            String tab = call.param("status");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Order order : store().orders) {
                if (order.driverId != driver.id || order.deleted) {
                    continue;
                }
                boolean inTab = "1".equals(tab) ? order.status >= 3 && order.status <= 5
                        : "2".equals(tab) ? order.status == 6 : true;
                if (inTab) {
                    rows.add(0, toJson(order));
                }
            }
            return ok(page(rows, call));
        });
        server.routeSignedIn("api/order/detail", (call, driver) -> {
            for (Order order : store().orders) {
                if (String.valueOf(order.id).equals(call.param("id")) && !order.deleted
                        && (order.driverId == driver.id || order.status == 1)) {
                    return ok(toJson(order));
                }
            }
            return fail("订单不存在");
        });
        server.routeSignedIn("api/order/loaded", (call, driver) -> move(call.param("order_no"), driver, 3, 4, "装车成功"));
        server.routeSignedIn("api/order/arrived", (call, driver) -> move(call.param("order_no"), driver, 4, 5, "已送达"));
        server.routeSignedIn("api/order/cancel", (call, driver) -> move(call.param("order_no"), driver, 3, -1, "订单已取消"));
        server.routeSignedIn("api/order/delete", (call, driver) -> {
            for (Order order : store().orders) {
                if (String.valueOf(order.id).equals(call.param("id")) && order.driverId == driver.id && !order.deleted) {
                    if (order.status != 6) {
                        return fail("订单未完成，不能删除");
                    }
                    order.deleted = true;
                    return ok("删除成功", null);
                }
            }
            return fail("订单不存在");
        });
        server.routeSignedIn("api/driver/location", (call, driver) -> {
            try {
                double lat = Double.parseDouble(call.param("lat"));
                double lng = Double.parseDouble(call.param("lng"));
                store().locations.put(driver.id, new double[]{lat, lng});
                return ok("上传成功", null);
            } catch (NumberFormatException e) {
                return fail("位置不正确");
            }
        });
    }

    /** The driver's order goes from status from to status to, and only from there. */
    private static BackendServer.Answer move(String orderNo, Driver driver, int from, int to, String msg) {
        for (Order order : store().orders) {
            if (order.orderNo.equals(orderNo) && order.driverId == driver.id && !order.deleted) {
                if (order.status != from) {
                    return fail("订单状态为" + statusText(order.status) + "，不能进行该操作");
                }
                order.status = to;
                return ok(msg, null);
            }
        }
        return fail("订单不存在");
    }

    static String statusText(int status) {
        switch (status) {
            case -1:
                return "已取消";
            case 1:
                return "待接单";
            case 3:
                return "待装车";
            case 4:
                return "运输中";
            case 5:
                return "已送达";
            case 6:
                return "已完成";
            default:
                return "";
        }
    }

    private static Map<String, Object> addressJson(Address address) {
        return map("building_name", address.buildingName, "address", address.address,
                "lat", String.valueOf(address.lat), "lng", String.valueOf(address.lng),
                "name", address.name, "mobile", address.mobile);
    }

    /** Straight-line metres between the two ends. */
    private static int distance(Address a, Address b) {
        double dLat = Math.toRadians(b.lat - a.lat);
        double dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }
}
