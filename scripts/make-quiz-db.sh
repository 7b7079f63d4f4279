#!/usr/bin/env bash
# Rebuilds src/main/assets/databases/questions.sqlite, the quiz's question bank (DBHelper copies it).
# 30 questions on the Bible (King James wording), four options each; answer = number of the right
# option (1-4). Needs python3. Run from anywhere.
set -euo pipefail
out="$(cd "$(dirname "$0")/.." && pwd)/src/main/assets/databases/questions.sqlite"

python3 - "$out" <<'PY'
import os, sqlite3, sys
Q = [
("Who built the ark?", "Moses", "Noah", "Abraham", "David", 2),
("What is the first book of the Bible?", "Genesis", "Exodus", "Psalms", "Matthew", 1),
("Who led Israel out of Egypt?", "Joshua", "Aaron", "Moses", "Samuel", 3),
("How many days did God take to create the world?", "Seven", "Five", "Three", "Six", 4),
("Who was swallowed by a great fish?", "Jonah", "Peter", "Elijah", "Daniel", 1),
("Who killed Goliath?", "Saul", "David", "Samson", "Jonathan", 2),
("In which town was Jesus born?", "Nazareth", "Jerusalem", "Bethlehem", "Capernaum", 3),
("Who was thrown into the den of lions?", "Daniel", "Joseph", "Jeremiah", "Isaiah", 1),
("How many disciples did Jesus choose?", "Seven", "Ten", "Twelve", "Forty", 3),
("Who betrayed Jesus?", "Peter", "Thomas", "John", "Judas Iscariot", 4),
("What is the last book of the Bible?", "Jude", "Revelation", "Malachi", "Acts", 2),
("Who was the first man?", "Adam", "Abel", "Seth", "Enoch", 1),
("Who was the mother of Jesus?", "Martha", "Elisabeth", "Mary", "Sarah", 3),
("What did God give Moses on Mount Sinai?", "A crown", "A staff", "Manna", "The Ten Commandments", 4),
("Who denied Jesus three times?", "Peter", "Andrew", "James", "Philip", 1),
("Who was the strongest man in the book of Judges?", "Gideon", "Samson", "Barak", "Jephthah", 2),
("Which river was Jesus baptised in?", "Nile", "Euphrates", "Jordan", "Tigris", 3),
("Who baptised Jesus?", "John the Baptist", "Peter", "Paul", "Zacharias", 1),
("How many books are in the Bible?", "39", "27", "73", "66", 4),
("Who was sold by his brothers into Egypt?", "Benjamin", "Joseph", "Reuben", "Judah", 2),
("Who wrote most of the Psalms?", "Solomon", "Moses", "David", "Asaph", 3),
("Who was the wisest king of Israel?", "Solomon", "Saul", "Ahab", "Hezekiah", 1),
("What was Paul's name before he was called?", "Simon", "Barnabas", "Silas", "Saul", 4),
("Who walked on the water with Jesus?", "John", "Peter", "Matthew", "Thomas", 2),
("What did Jesus turn water into at Cana?", "Wine", "Milk", "Oil", "Honey", 1),
("Who was Abraham's wife?", "Rebekah", "Rachel", "Sarah", "Leah", 3),
("How many loaves fed the five thousand?", "Two", "Seven", "Twelve", "Five", 4),
("Who was the first king of Israel?", "David", "Saul", "Samuel", "Solomon", 2),
("What did Esau sell to Jacob?", "His birthright", "His coat", "His land", "His sheep", 1),
("Who was taken up to heaven in a whirlwind?", "Elisha", "Enoch", "Elijah", "Moses", 3),
]
if os.path.exists(sys.argv[1]):
    os.remove(sys.argv[1])
db = sqlite3.connect(sys.argv[1])
db.execute("PRAGMA page_size = 512")
db.execute("CREATE TABLE questions(id INTEGER PRIMARY KEY, question TEXT, option1 TEXT, option2 TEXT,"
           " option3 TEXT, option4 TEXT, answer INTEGER)")
db.executemany("INSERT INTO questions(question, option1, option2, option3, option4, answer) VALUES (?,?,?,?,?,?)", Q)
db.commit()
db.execute("VACUUM")
db.close()
print("%d questions -> %s (%d bytes)" % (len(Q), sys.argv[1], os.path.getsize(sys.argv[1])))
PY
