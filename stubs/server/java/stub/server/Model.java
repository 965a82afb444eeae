package stub.server;

import com.google.gson.JsonObject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The stub server's records. Field names are the JSON keys the app's beans read (model/beans,
 * model/db/bean); fields marked @Hidden are the server's own and never leave it (the seed file may
 * set them). A few request bodies are read straight into these classes where their keys are a
 * subset (profile update, certify, withdrawal, comment, post).
 */
final class Model {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    @interface Hidden {
    }

    static class Project {
        int projectId, fatherId = -1;
        String name, statements;
        List<Project> children = new ArrayList<>();
    }

    static class ProjectParam {
        int projectId;
        List<ProjectParam> children = new ArrayList<>();
    }

    static class Hospital {
        int hospitalId;
        String name;
        List<ProjectParam> projects = new ArrayList<>();
        @Hidden String city;
    }

    static class DoctorProject {
        int projectId;
        double monthlyPrice;
    }

    static class Doctor {
        int doctorId, hospitalId;
        String name, avatar, title, department;
        List<DoctorProject> projects = new ArrayList<>();
        /** comment headers its orders were given (the doctor list's comment filter) */
        @Hidden List<Integer> headers = new ArrayList<>();
    }

    static class Offer {
        String offerId, image;
        int projectId, hospitalId, subscribeCount;
        double originalPrice, specialPrice, monthlyPrice;
        long index;
    }

    static class Banner {
        String bannerId, image, referenceId, url;
        int priority, type;
    }

    static class CommentHeader {
        int headerId;
        String name;
    }

    /** An account; its visible fields are the Profile. */
    static class User {
        String userId, phone, nickname, avatar, recommendCode;
        int gender = -1, agent, certifyState, credit = -1, followCount, fansCount;
        long birthday;
        @Hidden String password, token, code, parent;
        @Hidden Set<String> follows = new LinkedHashSet<>();
        @Hidden Identifier identifier;
        @Hidden Credit creditInfo;
        @Hidden JsonObject location;
        @Hidden List<Cashback> cashbacks = new ArrayList<>();
        @Hidden List<Withdrawal> withdrawals = new ArrayList<>();
    }

    /** BasicUserObject, PostUserObject or DistributionUser: null fields are left out. */
    static class UserView {
        String userId, nickname, avatar, phone;
        Boolean followed;
        Integer certifyState, followCount, fansCount;
    }

    static class Identifier {
        String userId, name, idCardNumber, phone, school;
        int state, type;
    }

    static class Credit {
        String userId, statements;
        int state = 4;
        long atApply, atUpdation, atValidity;
        double credit;
    }

    static class Withdrawal {
        String account;
        double amount;
        int state;
        long atCreation, atUpdation;
    }

    static class Cashback {
        String cashbackId;
        UserView user;
        int type;
        long atCreation;
        double amount;
    }

    static class Image {
        String image;
    }

    static class Example {
        List<Image> before = new ArrayList<>(), after = new ArrayList<>();
    }

    /** Stored comment; user and atUser are added for each reader. */
    static class Comment {
        String commentId, content;
        long atCreation;
        @Hidden String userId, atUserId;
    }

    /** Stored post; user, liked, likeCount, commentCount and comments are added for each reader. */
    static class Post {
        long index;
        String postId, content, beforeContent, afterContent, city;
        int hospitalId, doctorId, readCount;
        List<ProjectParam> projects = new ArrayList<>();
        Example example = new Example();
        double price;
        long atOperation, atCreation, atUpdation;
        @Hidden String author;
        @Hidden Set<String> likers = new LinkedHashSet<>(), reporters = new LinkedHashSet<>();
        @Hidden List<Comment> comments = new ArrayList<>();
    }

    /** Order; an agent's view adds recommendType, userId and nickname. */
    static class Order {
        String orderId;
        int projectId, state;
        Doctor doctor;
        Hospital hospital;
        double price;
        boolean instalment;
        long atCreation, atUpdation;
        @Hidden String owner, agent, postId, name, phone;
        @Hidden int recommendType;
        @Hidden double quote;
        @Hidden OrderComment comment;
    }

    /** Body of order/subscribe (AppointmentRequest; doctorId when a doctor is booked). */
    static class Appointment {
        String name, postId, offerId, phone, recommendCode;
        int from, hospitalId, doctorId;
        List<ProjectParam> projects = new ArrayList<>();
        boolean instalment;
    }

    /** Body of order/comment (OrderCommentRequest). */
    static class OrderComment {
        String content;
        List<Integer> headerId = new ArrayList<>();
    }

    /** seed.json */
    static class Seed {
        List<String> cities, doctorTitles;
        List<CommentHeader> commentHeaders;
        List<Project> projects;
        List<Hospital> hospitals;
        List<Doctor> doctors;
        List<Offer> offers;
        List<Banner> banners;
        List<User> users;
        List<Post> posts;
        /** The customer service's chat user name. */
        String customerService;
    }
}
