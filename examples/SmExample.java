import com.sydedex.autonavi.sm.AutonaviSmApi;
import com.sydedex.autonavi.sm.impl.SmServletApi;

/**
 * The library in use, against the gateway that config.properties names: alice sends bob one SMS,
 * sends bob and carol one SMS together, then bob receives both.
 */
public class SmExample {

	public static void main(String[] args) {
		SmServletApi api = AutonaviSmApi.getSmServletApi();
		api.setDebug(true);
		System.out.println(api.send("alice", "secret-a", "13800000002", "你好, bob; 晚上见"));
		System.out.println(api.sendMore("alice", "secret-a", new String[] { "13800000002", "13800000003" }, "会议改到三点"));
		System.out.println(api.receive("bob", "secret-b"));
	}
}
