package stub.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import stub.server.Model.*;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;

/**
 * The stub server's plain h5 pages under /app/user/h5/, which the app's web views load: an offer,
 * a doctor (whose projects link to ".../doctor/{id}/project/{projectId}", the shape
 * DoctorDetailActivity reads the project from), a project shared from a doctor's page, a post, and
 * placeholder images (img/{name}) for the seed's pictures.
 */
final class H5Pages {

    private H5Pages() {
    }

    static void register(StubServer s) {
        s.route("GET", "h5/specialOffer/{id}", 0, r -> {
            Offer o = s.offers.get(r.s("id"));
            if (o == null) return missing();
            Project p = s.projects.get(o.projectId);
            return page(p.name + "特卖", img(o.image) + "<h2>" + esc(p.name) + "</h2><p>" + esc(s.hospitalName(o.hospitalId))
                    + "</p><p>特价 ￥" + o.specialPrice + " <del>原价 ￥" + o.originalPrice + "</del></p><p>月供 ￥" + o.monthlyPrice
                    + "</p><p>已有 " + o.subscribeCount + " 人预约</p><p>" + esc(p.statements) + "</p>");
        });
        s.route("GET", "h5/doctor/{id}", 0, r -> {
            Doctor d = s.doctors.get(r.i("id"));
            if (d == null) return missing();
            StringBuilder b = new StringBuilder(img(d.avatar)).append("<h2>").append(esc(d.name)).append("</h2><p>")
                    .append(esc(d.title)).append(" · ").append(esc(d.department)).append("</p><p>")
                    .append(esc(s.hospitalName(d.hospitalId))).append("</p><ul>");
            for (DoctorProject dp : d.projects) {
                b.append("<li><a href=\"/app/user/h5/doctor/").append(d.doctorId).append("/project/").append(dp.projectId)
                        .append("\">").append(esc(s.projectName(dp.projectId))).append("</a> 月供 ￥").append(dp.monthlyPrice).append("</li>");
            }
            return page(d.name, b.append("</ul>").toString());
        });
        s.route("GET", "h5/doctor/{id}/project/{projectId}", 0, r -> project(s, r.i("projectId"), s.doctors.get(r.i("id"))));
        s.route("GET", "h5/project/{projectId}", 0, r -> project(s, r.i("projectId"), null));
        s.route("GET", "h5/post/{id}", 0, r -> {
            Post p = s.posts.get(r.s("id"));
            if (p == null) return missing();
            p.readCount++;
            StringBuilder b = new StringBuilder("<p>").append(esc(s.users.get(p.author).nickname)).append(" · ")
                    .append(esc(p.city)).append("</p><p>").append(esc(p.content)).append("</p><h3>术前</h3><p>")
                    .append(esc(p.beforeContent)).append("</p>").append(images(p.example.before))
                    .append("<h3>术后</h3><p>").append(esc(p.afterContent)).append("</p>").append(images(p.example.after))
                    .append("<p>花费 ￥").append(p.price).append("</p><h3>评论 (").append(p.comments.size()).append(")</h3>");
            for (Comment c : p.comments) {
                b.append("<p><b>").append(esc(s.users.get(c.userId).nickname)).append("</b>")
                        .append(c.atUserId == null ? "" : " 回复@" + esc(s.users.get(c.atUserId).nickname))
                        .append(": ").append(esc(c.content)).append("</p>");
            }
            return page("帖子详情", b.toString());
        });
        s.route("GET", "h5/img/{name}", 0, r -> {
            BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            g.setColor(new Color(r.s("name").hashCode() | 0x808080));
            g.fillRect(0, 0, 240, 240);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new Reply(200, "image/png", png.toByteArray());
        });
    }

    /** The user agreement the register screen links to. */
    static Reply agreement() {
        return page("用户协议", "<p>注册即表示您同意遵守本平台的服务条款与隐私政策。</p>");
    }

    /** A project with the doctors who do it (only the given doctor when one is given). */
    private static Reply project(StubServer s, int projectId, Doctor only) {
        Project p = s.projects.get(projectId);
        if (p == null) return missing();
        StringBuilder b = new StringBuilder("<h2>").append(esc(p.name)).append("</h2><p>").append(esc(p.statements)).append("</p><ul>");
        for (Doctor d : s.doctors.values()) {
            if (only != null && d != only) continue;
            for (DoctorProject dp : d.projects) {
                if (dp.projectId != projectId) continue;
                b.append("<li><a href=\"/app/user/h5/doctor/").append(d.doctorId).append("?client=app\">").append(esc(d.name))
                        .append("</a> ").append(esc(d.title)).append(" · ").append(esc(s.hospitalName(d.hospitalId)))
                        .append(" 月供 ￥").append(dp.monthlyPrice).append("</li>");
            }
        }
        return page(p.name, b.append("</ul>").toString());
    }

    private static String images(List<Image> images) {
        StringBuilder b = new StringBuilder();
        for (Image i : images) b.append(img(i.image));
        return b.toString();
    }

    private static String img(String url) {
        return url == null ? "" : "<img style=\"max-width:100%\" src=\"" + esc(url) + "\">";
    }

    private static Reply page(String title, String body) {
        return new Reply(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title) + "</title></head><body>"
                + body + "</body></html>");
    }

    private static Reply missing() {
        return new Reply(404, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>404</title></head><body>页面不存在</body></html>");
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
