/*
 * Stand-in for the remote workflow (BPM) server: not the real server, only a plain in-memory
 * replacement written from the SDK's calls, so that the SDK and its example can be run here.
 * It serves, under /platform/restful/, the paths and methods that the five services send, and
 * computes every reply from its data file (stubs/bpm-data.json) and what was sent.
 *
 *   java -cp "target/dependency/*" stubs/BpmServer.java stubs/bpm-data.json 8089
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.codehaus.jackson.map.ObjectMapper;

@SuppressWarnings("unchecked")
public class BpmServer {

    static final ObjectMapper MAPPER = new ObjectMapper();
    static Map<String, Object> data;
    static final List<Instance> instances = new ArrayList<>();
    static long nextInstanceId = 1, nextTaskId = 1, nextDbid = 100;
    /** The groups of the route that matched last. */
    static String[] g;

    /** A process instance and its one open task. */
    static class Instance {
        long id;
        String deploymentId, businessKey, state = "active", taskId, assignee;
        int act;
        List<Map<String, Object>> activities;
        List<Map<String, Object>> track = new ArrayList<>();
    }

    /** A reply other than 200, with its message. */
    static class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static void main(String[] args) throws IOException {
        data = MAPPER.readValue(new File(args[0]), Map.class);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[1])), 0);
        server.createContext("/platform/restful/", BpmServer::handle);
        server.start();
        System.out.println("stand-in workflow server listening on http://localhost:" + args[1]);
    }

    static synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object reply;
        try {
            reply = route(exchange);
        } catch (Refusal e) {
            status = e.status;
            reply = common(false, e.getMessage());
        } catch (Exception e) {
            status = 400;
            reply = common(false, String.valueOf(e));
        }
        byte[] bytes = MAPPER.writeValueAsBytes(reply);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    static Object route(HttpExchange exchange) throws IOException {
        String ak = exchange.getRequestHeaders().getFirst("ak"), sk = exchange.getRequestHeaders().getFirst("sk");
        if (list("keys").stream().noneMatch(k -> k.get("ak").equals(ak) && k.get("sk").equals(sk))) {
            throw new Refusal(401, "unknown ak/sk");
        }
        String user = exchange.getRequestHeaders().getFirst("userId");
        String call = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().substring("/platform/restful/".length());
        Map<String, Object> body = call.startsWith("POST ") ? MAPPER.readValue(exchange.getRequestBody(), Map.class) : null;

        if (is(call, "GET design/getRootChild")) {
            String root = find(list("areas"), a -> a.get("parentId") == null, "root area").get("id").toString();
            return where("areas", "parentId", root);
        }
        if (is(call, "GET design/getAreaByParentId/([^/]+)")) return where("areas", "parentId", g[0]);
        if (is(call, "GET design/getDirectDeptByAreaId/([^/]+)")) {
            return filter(list("depts"), d -> g[0].equals(d.get("areaId")) && d.get("pid") == null);
        }
        if (is(call, "GET design/getDeptByPid/([^/]+)")) {
            List<Map<String, Object>> below = where("depts", "pid", g[0]);
            for (int i = 0; i < below.size(); i++) {
                below.addAll(where("depts", "pid", below.get(i).get("id").toString()));
            }
            return below;
        }
        if (is(call, "GET design/getAllDept")) return list("depts");
        if (is(call, "GET design/getAllArea")) return list("areas");
        if (is(call, "GET design/getAllPerson")) return without(list("people"), "password");
        if (is(call, "GET design/getUserListByDeptId/([^/]+)")) return without(where("people", "deptId", g[0]), "password");
        if (is(call, "GET design/getAllRoleList")) return list("roles");
        if (is(call, "GET design/getAllPositionList/")) return list("positions");
        if (is(call, "GET design/getUPerson/([^/]+)/([^/]+)")) {
            return without(find(list("people"), p -> g[0].equals(p.get("account")) && g[1].equals(p.get("password")), "person " + g[0]), "password");
        }

        if (is(call, "GET repository/getAllBpmCatalog")) return list("catalogs");
        if (is(call, "GET repository/getAllBpmButton")) return list("buttons");
        if (is(call, "GET repository/getBpmDefListByCatalogId/([^/]+)")) return without(where("definitions", "catalogId", g[0]), "activities");
        if (is(call, "GET repository/getBpmUnDeployDefByKey/([^/]+)")) {
            return without(find(list("definitions"), d -> d.get("deploymentId") == null && g[0].equals(d.get("processDefKey")), "undeployed definition " + g[0]), "activities");
        }
        if (is(call, "GET repository/getBpmDeployDefByDeploymentId/([^/]+)")) return without(deployed(g[0]), "activities");
        if (is(call, "POST repository/createBpmUnDeployDef")) {
            Map<String, Object> definition = new LinkedHashMap<>();
            definition.put("dbid", String.valueOf(nextDbid++));
            update(definition, body);
            list("definitions").add(definition);
            return common(true, "created dbid " + definition.get("dbid"));
        }
        if (is(call, "POST repository/updateBpmUnDeployDef")) {
            update(undeployed(String.valueOf(body.get("dbid"))), body);
            return common(true, "updated dbid " + body.get("dbid"));
        }
        if (is(call, "GET repository/deleteBpmUnDeployDef/([^/]+)")) {
            list("definitions").remove(undeployed(g[0]));
            return common(true, "deleted dbid " + g[0]);
        }
        if (is(call, "POST repository/updateBpmDeployDef")) {
            update(deployed(String.valueOf(body.get("deploymentId"))), body);
            return common(true, "updated deployment " + body.get("deploymentId"));
        }
        if (is(call, "GET repository/getUndeployBpmDefCountByName/([^/]+)")) {
            return filter(list("definitions"), d -> d.get("deploymentId") == null && g[0].equals(d.get("processName"))).size();
        }

        if (is(call, "POST repository/process-definitions/nextActivityAssignees")) {
            List<Map<String, Object>> activities = activities(deployed(String.valueOf(body.get("deploymentId"))));
            int next = activityIndex(activities, String.valueOf(body.get("activityName"))) + 1;
            if (next == activities.size()) throw new Refusal(404, "no activity after " + body.get("activityName"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("activityName", activities.get(next).get("name"));
            result.put("assignees", activities.get(next).get("assignees"));
            return result;
        }
        if (is(call, "POST repository/process-definitions/getPrcessDefinitionByPage")) {
            return page(without(filter(list("definitions"), d -> d.get("deploymentId") != null), "activities"), body);
        }
        if (is(call, "GET repository/process-definitions/setPrcessDefinitionState/([^/]+)/([01])")) {
            deployed(g[0]).put("active", Integer.valueOf(g[1]));
            return common(true, "deployment " + g[0] + " active=" + g[1]);
        }

        if (is(call, "POST runtime/process-instances/start")) {
            Map<String, Object> definition = deployed(String.valueOf(body.get("deploymentId")));
            if (!Integer.valueOf(1).equals(definition.get("active"))) throw new Refusal(400, "definition " + body.get("deploymentId") + " is inactive");
            Instance instance = new Instance();
            instance.id = nextInstanceId++;
            instance.deploymentId = (String) body.get("deploymentId");
            instance.businessKey = (String) body.get("businessKey");
            instance.activities = activities(definition);
            moveTo(instance, 0, user, "start");
            instances.add(instance);
            return map("processInstanceId", instance.id);
        }
        if (is(call, "POST runtime/process-instances/show")) {
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Instance i : instances) {
                Map<String, Object> vo = map("processInstanceId", i.id);
                vo.put("deploymentId", i.deploymentId);
                vo.put("businessKey", i.businessKey);
                vo.put("state", i.state);
                vo.put("activityName", i.taskId == null ? null : activityName(i, i.act));
                shown.add(vo);
            }
            return page(shown, body);
        }
        if (is(call, "GET runtime/process-instances/([^/]+)/(delete|suspend|resume|track)")) {
            Instance instance = instances.stream().filter(i -> String.valueOf(i.id).equals(g[0])).findFirst()
                    .orElseThrow(() -> new Refusal(404, "no process instance " + g[0]));
            if (g[1].equals("track")) return map("list", instance.track);
            if (g[1].equals("delete")) {
                instances.remove(instance);
            } else if (instance.taskId == null) {
                throw new Refusal(409, "process instance " + g[0] + " has ended");
            } else {
                instance.state = g[1].equals("suspend") ? "suspended" : "active";
            }
            return common(true, g[1] + " process instance " + g[0]);
        }
        if (is(call, "GET runtime/process-instances/([^/]+)/([^/]+)/end")) {
            Instance instance = instances.stream().filter(i -> String.valueOf(i.id).equals(g[0]) && i.taskId != null).findFirst()
                    .orElseThrow(() -> new Refusal(404, "no running process instance " + g[0]));
            end(instance, g[1], "end");
            return common(true, "ended process instance " + g[0]);
        }

        if (is(call, "POST runtime/tasks/show")) {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Instance i : instances) {
                if (i.taskId != null && user != null && user.equals(i.assignee)) {
                    Map<String, Object> vo = map("taskId", i.taskId);
                    vo.put("processInstanceId", i.id);
                    vo.put("activityName", activityName(i, i.act));
                    vo.put("assignee", i.assignee);
                    mine.add(vo);
                }
            }
            return page(mine, body);
        }
        if (is(call, "POST runtime/tasks/complete/([^/]+)")) {
            Instance instance = task(g[0]);
            if (instance.act + 1 == instance.activities.size()) {
                end(instance, null, "complete");
            } else {
                Object next = body.get("nextAssignee");
                moveTo(instance, instance.act + 1, next == null || next.equals("") ? candidate(instance, instance.act + 1) : next.toString(), "complete");
            }
            return common(true, "completed task " + g[0]);
        }
        if (is(call, "POST runtime/tasks/(transmit|supersede|reissue|jump|rejectToFirstAct|rejectToPrevAct|withdraw)")) {
            Instance instance = task(String.valueOf(body.get("taskId")));
            String action = g[0];
            if (action.equals("transmit") || action.equals("supersede") || action.equals("reissue")) {
                if (body.get("userId") == null) throw new Refusal(400, action + " needs a userId");
                instance.assignee = body.get("userId").toString();
                instance.track.add(step(activityName(instance, instance.act), instance.assignee, action));
            } else if (action.equals("jump")) {
                int to = activityIndex(instance.activities, String.valueOf(body.get("activityName")));
                moveTo(instance, to, formerAssignee(instance, to), action);
            } else if (action.equals("rejectToFirstAct")) {
                moveTo(instance, 0, formerAssignee(instance, 0), action);
            } else {
                if (instance.act == 0) throw new Refusal(404, "no activity before " + activityName(instance, 0));
                moveTo(instance, instance.act - 1, action.equals("withdraw") ? user : formerAssignee(instance, instance.act - 1), action);
            }
            return common(true, action + " task " + body.get("taskId"));
        }
        throw new Refusal(404, "no such call: " + call);
    }

    static boolean is(String call, String route) {
        Matcher m = Pattern.compile(route).matcher(call);
        if (!m.matches()) return false;
        g = new String[m.groupCount()];
        for (int i = 0; i < g.length; i++) g[i] = m.group(i + 1);
        return true;
    }

    static List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) data.get(name);
    }

    static List<Map<String, Object>> filter(List<Map<String, Object>> items, Predicate<Map<String, Object>> test) {
        return items.stream().filter(test).collect(Collectors.toList());
    }

    static List<Map<String, Object>> where(String name, String field, String value) {
        return filter(list(name), item -> value.equals(item.get(field)));
    }

    static Map<String, Object> find(List<Map<String, Object>> items, Predicate<Map<String, Object>> test, String what) {
        return items.stream().filter(test).findFirst().orElseThrow(() -> new Refusal(404, "no " + what));
    }

    static Map<String, Object> deployed(String deploymentId) {
        return find(list("definitions"), d -> deploymentId.equals(d.get("deploymentId")), "deployed definition " + deploymentId);
    }

    static Map<String, Object> undeployed(String dbid) {
        return find(list("definitions"), d -> d.get("deploymentId") == null && dbid.equals(d.get("dbid")), "undeployed definition " + dbid);
    }

    /** Copies what the SDK may change; dbid and deploymentId stay as they are. */
    static void update(Map<String, Object> definition, Map<String, Object> body) {
        for (String field : new String[] {"processDefKey", "processName", "catalogId", "active"}) {
            definition.put(field, body.get(field));
        }
    }

    /** The reply's copy of a record without a field that stays inside the stand-in. */
    static Map<String, Object> without(Map<String, Object> item, String field) {
        Map<String, Object> copy = new LinkedHashMap<>(item);
        copy.remove(field);
        return copy;
    }

    static List<Map<String, Object>> without(List<Map<String, Object>> items, String field) {
        return items.stream().map(item -> without(item, field)).collect(Collectors.toList());
    }

    static Map<String, Object> map(String field, Object value) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put(field, value);
        return result;
    }

    static Map<String, Object> common(boolean success, String message) {
        Map<String, Object> result = map("success", success);
        result.put("message", message);
        return result;
    }

    static Map<String, Object> page(List<Map<String, Object>> all, Map<String, Object> query) {
        int size = ((Number) query.get("pageSize")).intValue();
        int from = Math.min(all.size(), Math.max(0, (((Number) query.get("pageNo")).intValue() - 1) * size));
        Map<String, Object> result = map("total", all.size());
        result.put("list", all.subList(from, Math.min(all.size(), from + size)));
        return result;
    }

    static List<Map<String, Object>> activities(Map<String, Object> definition) {
        return (List<Map<String, Object>>) definition.get("activities");
    }

    static int activityIndex(List<Map<String, Object>> activities, String name) {
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i).get("name").equals(name)) return i;
        }
        throw new Refusal(404, "no activity " + name);
    }

    static String activityName(Instance instance, int act) {
        return instance.activities.get(act).get("name").toString();
    }

    static String candidate(Instance instance, int act) {
        return ((List<?>) instance.activities.get(act).get("assignees")).get(0).toString();
    }

    /** The assignee that the activity had last in the track, else its first candidate. */
    static String formerAssignee(Instance instance, int act) {
        for (int i = instance.track.size() - 1; i >= 0; i--) {
            if (activityName(instance, act).equals(instance.track.get(i).get("activityName"))) {
                return (String) instance.track.get(i).get("assignee");
            }
        }
        return candidate(instance, act);
    }

    /** The task of a running instance, which a suspended instance keeps from every action. */
    static Instance task(String taskId) {
        Instance instance = instances.stream().filter(i -> taskId.equals(i.taskId)).findFirst()
                .orElseThrow(() -> new Refusal(404, "no open task " + taskId));
        if (instance.state.equals("suspended")) throw new Refusal(409, "process instance " + instance.id + " is suspended");
        return instance;
    }

    static Map<String, Object> step(String activityName, String assignee, String action) {
        Map<String, Object> step = map("activityName", activityName);
        step.put("assignee", assignee);
        step.put("action", action);
        return step;
    }

    static void moveTo(Instance instance, int act, String assignee, String action) {
        instance.act = act;
        instance.taskId = "t" + nextTaskId++;
        instance.assignee = assignee;
        instance.track.add(step(activityName(instance, act), assignee, action));
    }

    static void end(Instance instance, String assignee, String action) {
        instance.state = "ended";
        instance.taskId = null;
        instance.assignee = null;
        instance.track.add(step("end", assignee, action));
    }
}
